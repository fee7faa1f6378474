/*
 * Handles the review report response for a ReviewsReportFragment. When the response has a result,
 * the shimmer placeholder is stopped and hidden. ViewUtils.handleResponse then routes success to a
 * ReviewListUpdater built around this observer.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.ReportTotal
import app.di.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

class ReviewReportObserver<T>(val owner: ReviewsReportFragment) : Observer<NetworkResponse<List<ReportTotal>>> {
    override fun onChanged(response: NetworkResponse<List<ReportTotal>>) {
        if (response.hasResult()) {
            (owner.findCachedView(ViewIds.sl_review_report) as ShimmerFrameLayout).let { shimmer ->
                shimmer.stopShimmer()
                ViewUtils.hide(shimmer)
            }
        }
        // Only success and snackbar callbacks are supplied here, so this call gets no error or
        // retry handler.
        ViewUtils.handleResponse(
            owner,
            response,
            onSuccess = ReviewListUpdater(this),
            onSnackbar = {
                // dismiss the previous snackbar before keeping the new one
                owner.errorSnackbar?.dismiss()
                owner.errorSnackbar = it
            }
        )
    }
}
