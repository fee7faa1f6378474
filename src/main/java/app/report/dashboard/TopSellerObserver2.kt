/*
 * Handles weekly top-seller responses for TopSellersFragment. Once a response has a result, the
 * shimmer placeholder is stopped and hidden. handleResponse then fills the weekly adapter on
 * success, shows the not-found layout for an empty list or an error, reloads on retry and passes
 * snackbars to the fragment.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.hide as gone
import app.util.handleResponse
import app.util.show as visible
import com.fentadex.woocommerceapp.model.report.TopSellers
import kotlinx.android.synthetic.main.fragment_report.*

class TopSellerObserver2<T>(val owner: TopSellersFragment) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: T) {
        (response as NetworkResponse<List<TopSellers>>).apply {
            if (hasResult())
                // The shimmer is stopped before it is hidden, so its animation does not keep
                // running on a view that is no longer visible.
                owner.sl_top_seller_weekly_report.apply {
                    stopShimmer()
                    gone()
                }

            owner.handleResponse(
                this,
                onSuccess = { result ->
                    if (result.isNullOrEmpty()) {
                        owner.ll_data_not_found_top_seller_weekly_report.visible()
                        owner.rv_top_seller_weekly_report.gone()
                    } else {
                        owner.weeklyAdapter.replaceItems(result)
                        owner.rv_top_seller_weekly_report.visible()
                    }
                },
                onError = {
                    owner.ll_data_not_found_top_seller_weekly_report.visible()
                    owner.rv_top_seller_weekly_report.gone()
                },
                onRetry = {
                    retryLoad(owner)
                },
                onSnackbar = { currentSnackbar ->
                    owner.replaceSnackbar(currentSnackbar)
                }
            )
        }
    }

    companion object {
        /**
         * Calls the fragment's loadTopSellerReport for the retry action; being private, it is used
         * only by this observer.
         */
        private fun retryLoad(fragment: TopSellersFragment) {
            fragment.loadTopSellerReport()
        }
    }
}
