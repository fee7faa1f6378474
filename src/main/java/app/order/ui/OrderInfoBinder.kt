package app.order.ui

import androidx.appcompat.widget.AppCompatTextView
import app.di.ViewIds
import app.base.ui.AccountViewModel
import app.util.formatValue
import com.fentadex.woocommerceapp.model.order.Order

class OrderInfoBinder(private val host: OrderResponseObserver) : (Order?) -> Unit {
    override fun invoke(order: Order?) {
        // A null order leaves the views and the activity's order untouched, but the review prompt below
        // still runs.
        if (order != null) {
            host.activity.findViewById<AppCompatTextView>(ViewIds.tv_info_number_info_order).apply {
                text = order.number.formatValue()
            }
            host.activity.findViewById<AppCompatTextView>(ViewIds.tv_title_status_info_order).apply {
                text = order.status.formatValue()
            }
            // The order is set up anew, so its actions and the status sheet start from the new status.
            host.activity.setupOrder(order)
        }
        host.activity.accountViewModel.value.apply {
            promptReview(host.activity, AccountViewModel.ReviewPlace.OrderStatus)
        }
    }

}
