/*
 * Marks the description activity's result as OK, with its current product under the "ExtraProduct"
 * extra, and then finishes the activity.
 */
package app.product.edit.sheet

import android.app.Activity
import android.content.Intent
import com.fentadex.woocommerceapp.model.products.Product

class ProductResultHandler(private val observer: DescriptionStateObserver) : (Product) -> Unit {
    override fun invoke(product: Product) {
        observer.activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "ExtraProduct",
                observer.activity.product
            )
        )
        observer.activity.finish()
    }
}
