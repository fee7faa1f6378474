/*
 * Shows a confirm dialog on the list activity, whose two actions are OrderListRefreshAction
 * instances built with 1 and 0.
 */
package app.order.ui

import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import app.util.ViewUtils

internal class OrderListRetryAction(private val activity: OrderListActivity) : () -> Unit {
    override fun invoke() {
        ViewUtils.showConfirmDialog(
            activity,
            false,
            false,
            null,
            OrderListRefreshAction(1, this),
            OrderListRefreshAction(0, this))
    }
}
