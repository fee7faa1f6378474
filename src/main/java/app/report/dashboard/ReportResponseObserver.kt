/*
 * Applies each top-coupon network response to the TopCouponReportFragment. The shimmer placeholder
 * is stopped and hidden once a result is present, then handleResponse routes the response to
 * success, error or snackbar callbacks. A non-empty list is shown in the coupons list; an empty
 * list or an error shows the not-found layout. Any snackbar handed over replaces the fragment's
 * previous one, which is dismissed first, so only one is kept.
 */
package app.report.dashboard

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import api.response.NetworkResponse
import app.util.handleResponse
import app.util.hide
import app.util.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.report.ReportTotal

class ReportResponseObserver(val ownerTopCoupons: TopCouponReportFragment) : Observer<NetworkResponse<List<ReportTotal>>> {
    override fun onChanged(it: NetworkResponse<List<ReportTotal>>) {
        // Responses for which hasResult is false leave the shimmer running.
        if (it.hasResult()) {
            ownerTopCoupons.requireView().findViewById<ShimmerFrameLayout>(
                ViewIds.sl_top_coupon_report
            ).run {
                this.stopShimmer()
                hide()
            }
        }
        (ownerTopCoupons.handleResponse(it, onSuccess = { data ->
            if (!data.isNullOrEmpty()) {
                ownerTopCoupons.requireView().findViewById<RecyclerView>(
                    ViewIds.rv_top_coupon_report
                ).show()
                ownerTopCoupons.couponsAdapter.replaceItems(data)
            } else {
                ownerTopCoupons.requireView().findViewById<LinearLayout>(
                    ViewIds.ll_data_not_found_top_coupons_report
                ).show()
            }
        }, onError = {
            ownerTopCoupons.requireView().findViewById<LinearLayout>(
                ViewIds.ll_data_not_found_top_coupons_report
            ).show()
        }, onSnackbar = { snackbar ->
            ownerTopCoupons.errorSnackbar?.dismiss()
            ownerTopCoupons.errorSnackbar = snackbar
        }))
    }
}
