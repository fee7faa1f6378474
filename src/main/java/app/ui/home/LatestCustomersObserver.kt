/*
 * Drives the latest-customers section from a network response. Once a result exists, it stops the
 * section's shimmer and hides, then shows, the main refresh container. In every case it hands the
 * response to the activity's response handler with a LatestCustomersUpdater and a
 * LatestCustomersRetry bound to this observer.
 */
package app.ui.home

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.home.MainActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse as showResponse
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.model.customer.Customer

internal class LatestCustomersObserver(
    val activity: MainActivity
): Observer<NetworkResponse<List<Customer>>> {
    override fun onChanged(p0: NetworkResponse<List<Customer>>) {
        if(p0.hasResult()){
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_customers_main_activity).stopShimmer()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity).hide()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity).show()
        }
        activity.showResponse(p0, false, LatestCustomersUpdater(this), LatestCustomersRetry(this))
    }
}
