/*
 * Retry action for the add-product observer; it asks the activity to exit instead of re-sending
 * the request.
 */
package app.product.handlers

import com.fentadex.woocommerceapp.ui.product.AddProductActivity

internal class ReloadAction(private val observer: ResponseObserver<*>) : () -> Unit {
    override fun invoke() {
        observer.activity.requestExit()
    }
}
