package app.coupon.ui

import com.fentadex.woocommerceapp.model.coupon.Coupon
import kotlinx.coroutines.CoroutineScope

/** The update job that the coupon sheets' save actions launch in the view model's scope. */
class UpdateCouponCoroutine(
    private val viewModel: EditCouponViewModel,
    private val couponId: Int,
    private val coupon: Coupon
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateCoupon(couponId, coupon)
}
