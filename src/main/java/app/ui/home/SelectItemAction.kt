package app.ui.home

import app.base.ui.sheet.DeleteItemDialog

internal class SelectItemAction(
    val owner: SelectedItemScope
): Function1<DeleteItemDialog, Unit> {

    override fun invoke(p1: DeleteItemDialog) {
        // A null item id is sent to deleteProduct as -1.
        owner.activity.productViewModel.deleteProduct(owner.item.id ?: -1)
        owner.activity.deleteDialog?.playIntroAnimation()
    }
}
