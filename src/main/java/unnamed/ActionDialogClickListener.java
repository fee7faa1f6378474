/*
 * Routes a click on a delete-confirmation dialog's buttons to that dialog's callbacks. The id
 * chosen at construction picks the button: id 0 is yes and id 1 is no.
 */
package unnamed;

import android.view.View;

import app.base.ui.sheet.DeleteItemDialog;
import kotlin.jvm.functions.Function1;

public final class ActionDialogClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Holds a DeleteItemDialog, cast again on each click.
     */
    public final Object dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                DeleteItemDialog deleteItemDialog = (DeleteItemDialog) this.dialog;
                Function1 onConfirm = deleteItemDialog.getOnYesCallback();
                // With no yes callback set, the click does nothing and the dialog stays open.
                if (onConfirm != null) {
                    onConfirm.invoke(deleteItemDialog);
                }
                return;
            }
            case 1: {
                DeleteItemDialog deleteItemDialog = (DeleteItemDialog) this.dialog;
                Function1 onCancel = deleteItemDialog.getOnNoCallback();
                // With no no callback set, the click falls back to dismissing, so the dialog
                // closes unless a callback takes over.
                if (onCancel != null) {
                    onCancel.invoke(deleteItemDialog);
                } else {
                    deleteItemDialog.dismiss();
                }
                return;
            }
            default:
                throw null;
        }
    }

    public ActionDialogClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }
}
