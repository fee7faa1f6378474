/*
 * Delete-confirm callback that asks the view model to delete the target's order, then plays the
 * dialog's intro animation.
 */
package app.order.ui

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.ui.order.OrderListActivity

internal class NoteDeleteCallback(private val callback: NoteDeleteTarget) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        // A null id is passed on as -1.
        callback.activity.viewModel.deleteOrder(callback.order.id ?: -1)
        dialog.playIntroAnimation()
    }
}
