package app.ui.home

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ViewIds
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.handleResponse
import app.util.stopRefreshing
import app.util.enable

/**
 * Casts each emitted value to NetworkResponse, so observing any other type throws
 * ClassCastException on the first change.
 */
internal class HomeLoadingObserver<T>(val activity: MainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        @Suppress("UNCHECKED_CAST")
        val networkResponse = t as NetworkResponse<List<Review>>
        // The three view calls run only once a result is present, while handleResponse below runs on every
        // change, with or without a result.
        if (networkResponse.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_reviews_main_activity).stopShimmer()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity).enable()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.nsv_main_activity).stopRefreshing()
        }
        activity.handleResponse(networkResponse, false, LatestReviewsUpdater(this), LatestReviewsRetry(this))
    }
}
