package app.customer.order

import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity

class RetryOrderAction(
    private val observer: OrderResponseObserver<*>
) : () -> Unit {
    /**
     * Passed as onExit; hands the observing activity to AddOrderActivity.requestExit.
     */
    override fun invoke() {
        AddOrderActivity.requestExit(observer.activity)
    }
}
