/*
 * Handles clicks on the two choices of a PhotoSourceDialog. Kind 0 reports false and kind 1
 * reports true to the dialog's listener, and the dialog is dismissed in both cases.
 */
package unnamed;

import android.view.View;

import app.base.ui.sheet.PhotoSourceDialog;

public final class DialogChoiceClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * The PhotoSourceDialog whose listener receives the choice.
     */
    public final Object target;
    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        PhotoSourceDialog.PhotoSourceListener listener;
        switch(this.kind) {
            case 0:
                listener = ((PhotoSourceDialog)this.target).listener;
                // The listener is optional; without one, the click only closes the dialog.
                if(listener != null) {
                    listener.onPhotoChoice(false);
                }

                ((PhotoSourceDialog)this.target).dismiss();
                return;
            case 1:
                listener = ((PhotoSourceDialog)this.target).listener;
                if(listener != null) {
                    listener.onPhotoChoice(true);
                }

                ((PhotoSourceDialog)this.target).dismiss();
                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    public DialogChoiceClickListener(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }
}
