/*
 * Result callback that passes a received Order to the activity's setupOrder.
 */
package app.order.ui

import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.order.OrderActivity

internal class OrderUpdateHandler(private val observer: OrderResponseObserver2<*>) : (Order) -> Unit {
    override fun invoke(order: Order) {
        observer.activity.setupOrder(order)
    }
}
