/*
 * Fills the yearly top-seller list for a TopSellersFragment. Once a result is present, the shimmer
 * placeholder is stopped and hidden, and ViewUtils.handleResponse runs the matching callback. A
 * non-empty list goes into the fragment's yearlyAdapter and the RecyclerView is shown. A null or
 * empty list, or an error, shows the not-found layout and hides the list. Retry reloads the
 * fragment, and a new snackbar replaces the old one.
 */
package app.report.dashboard

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.TopSellers
import app.di.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

class YearlyTopSellerObserver<T>(private val fragment: TopSellersFragment) : Observer<NetworkResponse<List<TopSellers>>> {
    override fun onChanged(response: NetworkResponse<List<TopSellers>>) {
        // Until hasResult() is true, the placeholder is left shimmering.
        if (response.hasResult()) {
            (fragment.findCachedView(ViewIds.sl_top_seller_yearly_report) as ShimmerFrameLayout).let { shimmer ->
                shimmer.stopShimmer()
                ViewUtils.hide(shimmer)
            }
        }
        // The success and error callbacks toggle the same two views in opposite directions, so
        // after either one runs, the list and the not-found layout are never visible together.
        ViewUtils.handleResponse(
            fragment,
            response,
            onSuccess = {
                if (it == null || it.isEmpty()) {
                    (fragment.findCachedView(ViewIds.ll_data_not_found_top_seller_yearly_report) as LinearLayout).let { container ->
                        ViewUtils.show(container)
                    }
                    (fragment.findCachedView(ViewIds.rv_top_seller_yearly_report) as RecyclerView).let { rv ->
                        ViewUtils.hide(rv)

                    }
                } else {
                    // The adapter's items are replaced on each non-empty result. This branch
                    // hides the not-found layout.
                    (fragment.findCachedView(ViewIds.ll_data_not_found_top_seller_yearly_report) as LinearLayout).let { container ->
                        ViewUtils.hide(container)
                    }
                    // Items are swapped in after the not-found layout is hidden and before the
                    // list is made visible.
                    fragment.yearlyAdapter.replaceItems(it)
                    (fragment.findCachedView(ViewIds.rv_top_seller_yearly_report) as RecyclerView).let { rv ->
                        ViewUtils.show(rv)
                    }
                }
            },
            onError = {
                (fragment.findCachedView(ViewIds.ll_data_not_found_top_seller_yearly_report) as LinearLayout).let { container ->
                    ViewUtils.show(container)
                }
                (fragment.findCachedView(ViewIds.rv_top_seller_yearly_report) as RecyclerView).let { rv ->
                    ViewUtils.hide(rv)
                }
            },
            onRetry = {
                fragment.retryLoad()
            },
            onSnackbar = {
                fragment.replaceSnackbar(it)
            }
        )
    }
}
