/*
 * Retry callback for the product list that asks the observer's activity to refresh its products.
 */
package app.product.handlers

import com.fentadex.woocommerceapp.ui.product.ProductListActivity

class ProductListRefreshFunction(private val observer: ProductListStateObserver<*>) :
    () -> Unit {
    override fun invoke() {
        observer.activity.refreshProducts()
    }
}
