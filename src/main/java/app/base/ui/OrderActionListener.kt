/*
 * Callbacks a screen receives when an order is selected or deleted.
 */
package app.base.ui

import com.fentadex.woocommerceapp.model.order.Order

interface OrderActionListener {
    fun onOrderSelected(order: Order)

    fun onOrderDeleted(order: Order)
}
