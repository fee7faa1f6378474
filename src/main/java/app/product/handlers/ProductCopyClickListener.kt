package app.product.handlers

import android.view.View
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.product.edit.sheet.ProductInfoSheet

internal class ProductCopyClickListener(
    private val activity: ProductActivity,
    private val product: Product
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The screen's current product, as the other edit sheets take it; the one captured at construction otherwise.
        activity.billingManager.runIfPremium(activity, feature = {
            ProductInfoSheet(activity.product ?: product).showFromActivity(activity)
        })
    }
}
