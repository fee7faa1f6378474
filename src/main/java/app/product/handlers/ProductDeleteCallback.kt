/*
 * Confirms a product delete from the list through the view model, then animates the list's filter
 * dialog when one is present.
 */
package app.product.handlers

import app.base.ui.sheet.DeleteItemDialog

internal class ProductDeleteCallback(
    private val request: ProductDeleteRequest
) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        // A product without an id is sent as -1.
        request.activity.productViewModel.deleteProduct(request.product.id ?: -1)
        request.activity.filterDialog?.playIntroAnimation()
    }
}
