/*
 * On click, and only through the activity's premium check, opens the shipping edit sheet. It uses
 * the activity's current product and falls back to the one given at construction.
 */
package app.product.handlers

import android.view.View
import app.product.edit.sheet.EditShippingSheet
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductConfirmClickListener(
    val activity: ProductActivity,
    val product: Product
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.billingManager.runIfPremium(activity) {
            EditShippingSheet(activity.product ?: product).showFromActivity(activity)
        }
    }
}
