package app.listeners

import android.view.View
import app.product.category.DraftDialog
import app.product.category.showActions

/**
 * The draft dialog's buttons: choice 0 (cancel) closes it and reports the cancel, choice 1 (draft) asks to save
 * the product as a draft (DraftDialog.showActions).
 */
class DialogChoiceClickListener(private val choice: Int, private val dialog: DraftDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (choice == 0) {
            dialog.dismiss()
            dialog.listener?.onCancelled()
        } else {
            dialog.showActions()
        }
    }
}
