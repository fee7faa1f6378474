/*
 * Opens the price-edit sheet for a product when tapped, gated by the billing manager's premium
 * check.
 */
package app.product.handlers

import android.view.View
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.product.edit.sheet.EditPriceSheet

internal class ProductEditClickListener(
    private val activity: ProductActivity,
    private val product: Product
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Prefers the activity's current product so the sheet shows edits made since this listener
        // was built, falling back to the captured one.
        activity.billingManager.runIfPremium(activity, feature = {
            EditPriceSheet(activity.product ?: product).showFromActivity(activity)
        })
    }
}
