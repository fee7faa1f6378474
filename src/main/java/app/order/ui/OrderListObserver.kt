/*
 * Observes order-list network responses for OrderListActivity. On a result it stops the shimmer
 * and releases swipe-to-refresh, then hands the response to ViewUtils.handleResponse with this
 * file's handlers: load result, ignore error, reload, and keep snackbar.
 */
package app.order.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils

internal class OrderListObserver<T : Any>(val activity: OrderListActivity) : Observer<NetworkResponse<List<T>>> {
    override fun onChanged(response: NetworkResponse<List<T>>) {
        // These steps run only once a result exists, so the shimmer and refresh spinner keep going
        // for responses without one.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list).stopShimmer()
            ViewUtils.enable(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
            ViewUtils.stopRefreshing(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
        }

        // ViewUtils.handleResponse decides which of these callbacks runs for a given response.
        ViewUtils.handleResponse(
            activity,
            response,
            false,
            OrderListLoadedHandler(this),
            NoOpResultHandler,
            OrderListReloadAction(this),
            SnackbarAssigner(this))
    }
}
