package app.order.ui

import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.order.OrderListActivity

/** The order a list's delete dialog asks about, with the list that asked. */
class NoteDeleteTarget(val activity: OrderListActivity, val order: Order)
