package app.order.ui

import androidx.appcompat.widget.AppCompatTextView
import app.di.ViewIds
import app.base.ui.AccountViewModel
import com.fentadex.woocommerceapp.model.order.Order

class OrderInfoBinder(private val host: OrderResponseObserver) : (Order?) -> Unit {
    override fun invoke(order: Order?) {
        // A null order leaves the views and currentOrder untouched, but the review prompt below
        // still runs.
        if (order != null) {
            host.activity.findViewById<AppCompatTextView>(ViewIds.tv_info_number_info_order).apply {
                text = order.number.formatValue()
            }
            host.activity.findViewById<AppCompatTextView>(ViewIds.tv_title_status_info_order).apply {
                text = order.status.formatValue()
            }
            // currentOrder is stored before refreshActions is called, so the refresh sees this
            // order.
            host.activity.apply {
                currentOrder = order
                refreshActions()
            }
        }
        (host.activity.accountViewModel.value as AccountViewModel).apply {
            promptReview(host.activity, AccountViewModel.ReviewPlace.OrderStatus)
        }
    }

}
