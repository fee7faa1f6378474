/*
 * Reload callback that asks the observer's OrderActivity to load its order again.
 */
package app.order.ui

import com.fentadex.woocommerceapp.ui.order.OrderActivity

internal class OrderRefreshAction(private val observer: OrderResponseObserver2<*>) : () -> Unit {
    override fun invoke() {
        observer.activity.loadOrder()
    }
}
