package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.common.ui.ViewUtils
import app.di.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

class ReviewReportObserver<T>(private val owner: ReviewsReportFragment) : Observer<NetworkResponse<T>> {
    override fun onChanged(response: NetworkResponse<T>) {
        // The shimmer is hidden only when the response has a result. Other states leave it
        // showing.
        if (response.hasResult()) {
            (owner.findCachedView(ViewIds.sl_review_report) as ShimmerFrameLayout).let { shimmer ->
                shimmer.stopShimmer()
                ViewUtils.hide(shimmer)
            }
        }
        // Only a result handler and a snackbar initializer are given here, so invalid and retry
        // states get no handling of their own.
        ViewUtils.handleResponse(
            owner,
            response,
            resultHandler = ReviewListUpdater(this),
            snackbarInitializer = {
                // dismiss the previous snackbar before keeping the new one
                owner.errorSnackbar?.dismiss()
                owner.errorSnackbar = it
            }
        )
    }
}
