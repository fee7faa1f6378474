/*
 * Reacts to each customer-list NetworkResponse for CustomerListActivity. When a result is present
 * it stops the shimmer and enables and stops the refresh layout. Every response, with or without a
 * result, then goes to ViewUtils.handleResponse together with three callbacks built around this
 * observer: a list updater, an empty-state handler and a retry action.
 */
package app.customer.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils

class CustomerListObserver<T>(val activity: CustomerListActivity) : Observer<NetworkResponse<List<Customer>>> {
    override fun onChanged(response: NetworkResponse<List<Customer>>) {
        // A response without a result leaves the shimmer running and the refresh layout as it was.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_customer_list).stopShimmer()
            ViewUtils.enable(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
            ViewUtils.stopRefreshing(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
        }
        // The callbacks get this observer so they can reach the activity and its views.
        ViewUtils.handleResponse(
            activity,
            response,
            false,
            CustomerListUpdater(this),
            CustomerEmptyStateHandler(this),
            CustomerListRetryAction(this))
    }
}
