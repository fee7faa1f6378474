/*
 * Observes tag-list responses for TagListActivity. Once a response has a result, the shimmer stops
 * and the refresh layout is hidden and then shown. Every emission then goes to handleResponse:
 * success goes to TagListObserver2, error goes to EmptyStateObserver (both are given this
 * observer), and retry calls TagListActivity.retryLoadData.
 */
package app.tag.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkResponse
import app.util.ViewUtils
import app.util.handleResponse
import app.util.hideView
import app.util.showView
import app.di.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.tag.TagListActivity

class TagListObserver<T>(
    val activity: TagListActivity
) : Observer<NetworkResponse<T>> {

    override fun onChanged(response: NetworkResponse<T>) {
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_tag_list).stopShimmer()
            ViewUtils.hideView(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
            ViewUtils.showView(activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh))
        }
        ViewUtils.handleResponse<T, TagListActivity>(
            activity = activity,
            response = response,
            forceUpdate = false,
            success = TagListObserver2(this),
            error = EmptyStateObserver(this),
            retry = { TagListActivity.retryLoadData(activity) }
        )
    }
}
