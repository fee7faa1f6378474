/*
 * Observer for the coupon list request in CouponListActivity. Once a result exists it stops the
 * shimmer and runs both refresh helpers on the swipe layout. It then passes the response to
 * ViewUtils.handleResponse with callbacks that set the visibility of the list and the no-data
 * layout, show the no-data layout, or call refreshCoupons.
 */
package app.coupon.ui

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import app.util.ViewUtils.stopRefreshing as prepareRefresh
import app.util.ViewUtils.show as endRefresh
import app.util.hide
import app.util.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.coupon.Coupon
import com.fentadex.woocommerceapp.ui.coupon.CouponListActivity

class CouponListObserver<T>(private val activity: CouponListActivity) :
    Observer<NetworkResponse<T>> {
    override fun onChanged(result: NetworkResponse<T>?) {
        if (result!!.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slCoupons).stopShimmer()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).apply {
                prepareRefresh(this)
                endRefresh(this)
            }
        }
        ViewUtils.handleResponse(
            activity,
            result,
            false,
            {
                activity.findViewById<ShimmerFrameLayout>(ViewIds.slCoupons).hide()
                // A non-empty list clears activity.noData and shows the list. A null or empty list
                // changes nothing, so the no-data layout appears only while noData is still true.
                // For example, an empty page after an earlier non-empty one finds noData false, so
                // the rows already loaded stay visible.
                @Suppress("UNCHECKED_CAST")
                val couponList: List<Coupon>? = it as List<Coupon>?
                if (!couponList.isNullOrEmpty()) {
                    activity.noData = false
                    activity.findViewById<RecyclerView>(ViewIds.rvCoupons).show()
                    activity.findViewById<LinearLayout>(ViewIds.layoutNoData).hide()
                }
                if (activity.noData) {
                    activity.findViewById<LinearLayout>(ViewIds.layoutNoData).show()
                }
            },
            {
                activity.findViewById<LinearLayout>(ViewIds.layoutNoData).show()
            },
            {
                CouponListActivity.refreshCoupons(activity)
            }
        )
    }
}
