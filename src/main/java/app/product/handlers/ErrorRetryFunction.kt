/*
 * Retry callback that shows the activity's delete dialog again, if one exists.
 */
package app.product.handlers

class ErrorRetryFunction(private val observer: ProductResponseObserver<*>) : () -> Unit {
    override fun invoke() {
        observer.activity.deleteDialog?.showIn(observer.activity)
    }
}
