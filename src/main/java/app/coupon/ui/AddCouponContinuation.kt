package app.coupon.ui

import com.fentadex.woocommerceapp.model.coupon.Coupon

suspend fun EditCouponViewModel.addCoupon(coupon: Coupon) {
    // postValue lets this run off the main thread, and observers receive the result on the main
    // thread.
    val result = ViewUtils.runSuspend(CreateCouponCoroutine(repository, coupon))
    couponResult.postValue(result)
}
