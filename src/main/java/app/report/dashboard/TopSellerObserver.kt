package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R

class TopSellerObserver<T>(val fragment: TopSellersFragment) : Observer<T> {

    /**
     * The cast throws unless every value is a NetworkResponse. The shimmer is stopped only when a
     * result exists; other states go to handleNetworkResponse.
     */
    override fun onChanged(text: T) {
        val result = (text as NetworkResponse<*>)
        if (result.hasResult()) {
            val slLoading: ShimmerFrameLayout =
                fragment.requireView()
                    .findViewById(R.id.sl_top_seller_daily_report)
            slLoading.stopShimmer()
            slLoading.hide()
        }
        // Each callback keeps this observer so it can reach the fragment when
        // handleNetworkResponse calls it.
        fragment.handleNetworkResponse(
            networkResponse = result,
            resultAction = DailyListUpdater(this),
            errorAction = DailyEmptyStateHandler(this),
            retryAction = FetchAfterLoad(this),
            snackbar = TopSellerErrorHandler(this)
        )
    }
}
