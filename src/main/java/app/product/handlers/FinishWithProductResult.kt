/*
 * Ends the add-product screen with the saved product, returned to the caller as a RESULT_OK extra
 * under the key ExtraProduct.
 */
package app.product.handlers

import android.app.Activity
import android.content.Intent
import com.fentadex.woocommerceapp.model.products.Product

internal class FinishWithProductResult(
    private val observer: ResponseObserver<*>
) : (Product) -> Unit {
    override fun invoke(p1: Product) {
        observer.activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("ExtraProduct", p1)
        )
        // setResult has to come before finish, or the caller gets no product.
        observer.activity.finish()
    }
}
