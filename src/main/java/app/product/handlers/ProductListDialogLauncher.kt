/*
 * Shows the product list's choice dialog, wiring negative to callback 0 and positive to callback
 * 1, each holding this launcher to reach the activity.
 */
package app.product.handlers

import com.fentadex.woocommerceapp.ui.product.ProductListActivity

internal class ProductListDialogLauncher(
    val activity: ProductListActivity
) : () -> Unit {
    override fun invoke() {
        activity.showChoiceDialog(
            onNegative = ProductListDialogCallback(0, this),
            onPositive = ProductListDialogCallback(1, this)
        )
    }
}
