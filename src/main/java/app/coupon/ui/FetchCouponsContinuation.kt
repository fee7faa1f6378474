package app.coupon.ui

import api.response.NetworkResponse

suspend fun EditCouponViewModel.fetchCoupons(page: Int, filter: Int): NetworkResponse<Nothing>? {
   // The result is returned directly rather than posted to LiveData, and null passes through.
   return ViewUtils.runSuspend(CouponsCoroutine(repository, page, filter))
}
