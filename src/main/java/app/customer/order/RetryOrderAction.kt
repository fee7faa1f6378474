package app.customer.order

import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity

class RetryOrderAction(
    private val observer: OrderResponseObserver<*>
) : () -> Unit {
    /**
     * Passed as onRetry; asks again to confirm and send the order.
     */
    override fun invoke() {
        observer.activity.showExitConfirmation()
    }
}
