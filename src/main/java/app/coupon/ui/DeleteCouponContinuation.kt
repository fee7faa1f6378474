package app.coupon.ui

suspend fun EditCouponViewModel.deleteCoupon(couponId: Int) {
    val result = ViewUtils.runSuspend(DeleteCouponCoroutine(repository, couponId))
    // postValue allows this to be called from a background thread as well.
    createResult.postValue(result)
}
