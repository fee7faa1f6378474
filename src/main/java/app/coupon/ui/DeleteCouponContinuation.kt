/*
 * Deletes a coupon by id through runRequest and posts the outcome to createResult.
 */
package app.coupon.ui

import app.repository.DeleteCouponCoroutine
import app.util.runRequest

suspend fun EditCouponViewModel.deleteCoupon(couponId: Int) {
    val result = runRequest(DeleteCouponCoroutine(repository, couponId))
    createResult.postValue(result)
}
