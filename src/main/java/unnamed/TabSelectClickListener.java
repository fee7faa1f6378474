/*
 * Click actions for an EditReviewDialog's rating row and options. Ids 0 to 4 set the star rating
 * to the id plus one, so id 2 gives 3 stars, and id 5 shows the options. Other ids throw
 * NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.review.edit.EditReviewDialog;

public final class TabSelectClickListener implements View.OnClickListener {
    public final int id;
    /**
     * The EditReviewDialog, cast again on each click.
     */
    public final Object dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((EditReviewDialog) this.dialog).updateStars(1);
                return;
            case 1:
                ((EditReviewDialog) this.dialog).updateStars(2);
                return;
            case 2:
                ((EditReviewDialog) this.dialog).updateStars(3);
                return;
            case 3:
                ((EditReviewDialog) this.dialog).updateStars(4);
                return;
            case 4:
                ((EditReviewDialog) this.dialog).updateStars(5);
                return;
            case 5:
                EditReviewDialog.showOptions((EditReviewDialog) this.dialog);
                return;
            default:
                throw null;
        }
    }

    public TabSelectClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }
}
