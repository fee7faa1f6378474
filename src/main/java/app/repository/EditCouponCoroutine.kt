package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toApiCredentials
import com.fentadex.woocommerceapp.model.coupon.Coupon

internal class EditCouponCoroutine(
    private val dependencies: CouponRepository,
    private val couponId: Int,
    private val coupon: Coupon
) {

    /**
     * Sends coupon as the update for couponId, signed with the active account's key and secret;
     * coroutine handles the response.
     */
    suspend operator fun invoke(
        coroutine: NetworkResponse<Any>
    ) {
        val active = dependencies.dao.getActiveAccount()
        val (key, secret) = active.toApiCredentials(dependencies.context)
        val response = dependencies.webService.updateCoupon(
            couponId,
            key,
            secret,
            coupon
        )
        coroutine.handle(response, dependencies.errorConverter)
    }
}
