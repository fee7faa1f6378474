/*
 * Closes the host sheet, then reports the opened order's id, or -1, to its listener.
 */
package app.order.edit

import com.fentadex.woocommerceapp.model.order.Order

internal class OrderSavedHandler(private val host: ResultObserver) : (Order) -> Unit {
    override fun invoke(order: Order) {
        host.fragment.dismiss()
        host.fragment.listener?.onOrderUpdated(host.fragment.order.id ?: -1)

    }
}
