/*
 * On click, shows the inventory sheet for the activity's current product, or for the constructor's
 * product when that is null. Unlike the edit listeners here, it makes no premium check.
 */
package app.product.handlers

import android.view.View
import app.product.edit.sheet.ProductInventorySheet
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductActionClickListener(
    val activity: ProductActivity,
    val product: Product
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val product = activity.product ?: product
        ProductInventorySheet(product).showFromActivity(activity)
    }
}
