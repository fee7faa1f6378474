/*
 * On click, and only through the activity's premium check, opens the tag edit sheet. It uses the
 * activity's current product and falls back to the one given at construction.
 */
package app.product.handlers

import android.view.View
import app.product.edit.sheet.EditTagBottomSheet
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductDuplicateClickListener(
    val activity: ProductActivity,
    val product: Product
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.billingManager.runIfPremium(activity) {
            EditTagBottomSheet(activity.product ?: product).showFromActivity(activity)
        }
    }
}
