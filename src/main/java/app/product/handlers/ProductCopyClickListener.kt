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
        // Uses the product captured at construction, not activity.product, unlike the edit
        // listener.
        activity.billingManager.runIfPremium(activity, feature = {
            ProductInfoSheet(product).showFromActivity(activity)
        })
    }
}
