/*
 * Observes daily top sellers responses for TopSellersFragment. When a response has a result, the
 * shimmer placeholder is stopped and hidden. handleResponse then routes success, error, retry and
 * snackbar cases to callbacks that reach the fragment through this observer.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import app.util.handleResponse
import app.util.hide
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.TopSellers

class TopSellerObserver<T>(val fragment: TopSellersFragment) : Observer<T> {

    override fun onChanged(text: T) {
        // Any value that is not a NetworkResponse throws a ClassCastException here.
        val result = (text as NetworkResponse<*>)
        if (result.hasResult()) {
            val slLoading: ShimmerFrameLayout =
                fragment.requireView()
                    .findViewById(R.id.sl_top_seller_daily_report)
            slLoading.stopShimmer()
            slLoading.hide()
        }
        @Suppress("UNCHECKED_CAST")
        fragment.handleResponse(
            result as NetworkResponse<List<TopSellers>>,
            onSuccess = DailyListCallback(this),
            onError = TopSellersDailyObserver(this),
            onRetry = FetchAfterLoad(this),
            onSnackbar = TopSellerErrorHandler(this)
        )
    }
}
