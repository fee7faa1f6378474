/*
 * Handles the monthly top-seller response for a TopSellersFragment. Once the response has a
 * result, it stops and hides the shimmer placeholder. It then passes the response to
 * ViewUtils.handleResponse with success and empty handlers built around this observer, a retry
 * that reloads the fragment, and a snackbar replacement.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.TopSellers
import app.di.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

class MonthlyReportObserver<T>(val fragment: TopSellersFragment) : Observer<NetworkResponse<List<TopSellers>>> {
    override fun onChanged(response: NetworkResponse<List<TopSellers>>) {
        // While hasResult() is false, the placeholder is left shimmering.
        if (response.hasResult()) {
            (fragment.findCachedView(ViewIds.sl_top_seller_monthly_report) as ShimmerFrameLayout).let { shimmer ->
                shimmer.stopShimmer()
                ViewUtils.hide(shimmer)
            }
        }
        ViewUtils.handleResponse(
            fragment,
            response,
            onSuccess = TopSellerMonthlyHandler(this),
            onError = MonthlyEmptyHandler(this),
            onRetry = { fragment.retryLoad() },
            onSnackbar = { fragment.replaceSnackbar(it) }
        )
    }
}
