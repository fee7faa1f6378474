package app.coupon.ui

import app.repository.CreateCouponCoroutine
import app.util.runRequest
import com.fentadex.woocommerceapp.model.coupon.Coupon
import kotlinx.coroutines.CoroutineScope

suspend fun EditCouponViewModel.addCoupon(coupon: Coupon) {
    // postValue lets this run off the main thread, and observers receive the result on the main
    // thread.
    val result = runRequest(CreateCouponCoroutine(repository, coupon))
    couponResult.postValue(result)
}

/** The add-coupon job that AddCouponActivity's save action launches in the view model's scope. */
class AddCouponContinuation(
    private val viewModel: EditCouponViewModel,
    private val coupon: Coupon
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addCoupon(coupon)
}
