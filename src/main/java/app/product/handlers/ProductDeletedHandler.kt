/*
 * Success callback for a delete. It ignores the product, sets the activity's result to RESULT_OK
 * and finishes the activity, so the launching screen receives an OK result.
 */
package app.product.handlers

import android.app.Activity
import com.fentadex.woocommerceapp.model.products.Product

class ProductDeletedHandler(private val observer: ProductResponseObserver<*>) :
    (Product) -> Unit {
    override fun invoke(product: Product) {
        observer.activity.setResult(Activity.RESULT_OK)
        observer.activity.finish()
    }
}
