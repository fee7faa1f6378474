package app.search.handlers

import app.base.ui.sheet.DeleteItemDialog

class ItemSelectHandler(
    val parent: ItemSelectParent
) : (DeleteItemDialog) -> Unit {

    override fun invoke(dialog: DeleteItemDialog) {
        val productViewModel = parent.activity.filterViewModel.value
        // A null item id is still sent to the delete call, as -1.
        productViewModel.deleteProduct(parent.item.id ?: -1)
        parent.activity.bottomSheet?.playIntroAnimation()
    }
}
