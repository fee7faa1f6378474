/*
 * Confirms a delete from the product screen by playing the dialog's intro animation and asking the
 * view model to delete the screen's product id.
 */
package app.product.handlers

import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.base.ui.sheet.DeleteItemDialog

internal class ProductActionCallback(
    private val activity: ProductActivity
) : (DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()
        activity.viewModel.deleteProduct(activity.productId)
    }
}
