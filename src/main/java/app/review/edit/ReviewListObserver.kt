package app.review.edit

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.review.ReviewListActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.enableRefresh
import app.util.handleResponse
import app.util.stopRefreshing

class ReviewListObserver<T>(val activity: ReviewListActivity) : Observer<NetworkResponse<T>> {

    override fun onChanged(
        response: NetworkResponse<T>,
    ): Unit = with(activity) {
        // The refresh indicator is stopped and swiping re-enabled only once a response has a
        // result. Other responses leave it running.
        if (response.hasResult()) {

            findViewById<ShimmerFrameLayout>(ViewIds.sl_review_list).stopShimmer()
            findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).stopRefreshing()
            findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).enableRefresh()

        }

        // This runs for every response, with new updaters built on each change.
        handleResponse(
                response,
                contentUpdater = ReviewListContentUpdater(this@ReviewListObserver),
                emptyStateUpdater = EmptyStateUpdater(this@ReviewListObserver),
                reloadAction = ReviewListReloadAction(this@ReviewListObserver)
        )
    }
}
