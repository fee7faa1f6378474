package app.order.ui

import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import d1.i.a.c.d0.g

internal class OrderListRetryAction(private val activity: OrderListActivity) : () -> Unit {
    override fun invoke() {
        // Both refresh actions hold this retry action and differ only by 1 and 0.
        g.C(
            activity,
            false,
            false,
            null,
            OrderListRefreshAction(1, this),
            OrderListRefreshAction(0, this),
            7
        )
    }
}
