/*
 * Click actions on a DraftDialog: id 0 closes it and then tells its callback about the cancel, and
 * id 1 shows its actions.
 */
package unnamed;

import android.view.View;

import app.product.category.DraftDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ((DraftDialog) this.dialog).dismiss();
                // The callback is read after dismissing. A null callback means the cancel only
                // closes the dialog.
                DraftDialog.Callback callback = ((DraftDialog) this.dialog).callback;
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            case 1:
                DraftDialog.showActions((DraftDialog) this.dialog);
                return;
            default:
                throw null;
        }
    }

    public DialogDismissClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }
}
