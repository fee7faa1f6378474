/*
 * Observes the review list response on ReviewListActivity. Once a response carries a result, the
 * shimmer animation stops, and the pull-to-refresh spinner is stopped and enabled again.
 * handleResponse then receives three handlers: the content updater for success, the empty-state
 * updater for errors, and the reload action for retry. All three handlers reach their views
 * through this observer's activity.
 */
package app.review.edit

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.review.ReviewListActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.enable as enableRefresh
import app.util.handleResponse
import app.util.stopRefreshing
import com.fentadex.woocommerceapp.model.reviews.Review

class ReviewListObserver<T>(val activity: ReviewListActivity) : Observer<NetworkResponse<List<Review>>> {

    override fun onChanged(
        response: NetworkResponse<List<Review>>,
    ): Unit = with(activity) {
        if (response.hasResult()) {

            findViewById<ShimmerFrameLayout>(ViewIds.sl_review_list).stopShimmer()
            findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).stopRefreshing()
            findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).enableRefresh()

        }

        handleResponse(
                response,
                onSuccess = ReviewListContentUpdater(this@ReviewListObserver),
                onError = EmptyStateUpdater(this@ReviewListObserver),
                onRetry = ReviewListReloadAction(this@ReviewListObserver)
        )
    }
}
