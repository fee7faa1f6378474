/*
 * Reload callback that asks the observer's list activity to refresh its orders.
 */
package app.order.ui

import com.fentadex.woocommerceapp.ui.order.OrderListActivity

internal class OrderListReloadAction(private val observer: OrderListObserver<*>) : () -> Unit {
    override fun invoke() {
        observer.activity.refreshOrders()
    }
}
