/*
 * Observer that opens the coupon screen after a successful request: on Response.Success it casts
 * the data to Coupon and passes it to CouponActivity.showCoupon, and it ignores every other
 * outcome.
 */
package app.coupon.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import api.response.Response
import com.fentadex.woocommerceapp.model.coupon.Coupon
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponActivityObserver<T>(private val activity: CouponActivity) :
    Observer<NetworkResponse<T>> {
    override fun onChanged(response: NetworkResponse<T>?) {
        if (response!!.response is Response.Success) {
            CouponActivity.showCoupon(activity, response.data as Coupon)
        }
    }
}
