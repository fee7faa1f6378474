/*
 * Sends an edited coupon to the store API, signed with credentials taken from the active account.
 * The raw response is then given to the NetworkResponse receiver's handle, which interprets it
 * using the shared error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toApiCredentials
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.repository.RepositoryDependencies2 as CouponRepository

internal class EditCouponCoroutine(
    private val dependencies: CouponRepository,
    private val couponId: Int,
    private val coupon: Coupon
) : suspend NetworkResponse<Coupon>.() -> Unit {

    override suspend fun invoke(
        coroutine: NetworkResponse<Coupon>
    ) {
        val active = dependencies.dao.getActiveAccount()
        // Credentials are read again on each call, so switching accounts affects the next edit.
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
