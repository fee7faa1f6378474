/*
 * Success callback that opens the product screen for a loaded product from the owner's activity. A
 * null product does nothing.
 */
package app.product.handlers

import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductLoadedHandler(private val owner: ProductResponseObserver2<*>) :
    (Product?) -> Unit {
    override fun invoke(product: Product?) {
        if (product != null) {
            ProductActivity.open(owner.activity, product)
        }
    }
}
