package app.ui.home

import app.base.ui.sheet.DeleteItemDialog

class SelectionClearAction(val selectionHolder: SelectionHolder) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        // A missing view id is still sent as -1 rather than skipping the delete.
        selectionHolder.activity.orderViewModel.deleteOrder(selectionHolder.view.id ?: -1)
        selectionHolder.activity.deleteDialog?.playIntroAnimation()
    }
}
