/*
 * Deletes a coupon by its id through the web service, signing the request with the active
 * account's key and secret. The result goes to this response's handle. DeleteCouponCoroutine holds
 * the repository and id, and its invoke forwards to deleteCoupon on the response it is given.
 */
package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.util.ViewUtils
import app.repository.RepositoryDependencies2 as CouponRepository

suspend fun NetworkResponse<Coupon>.deleteCoupon(
    repository: CouponRepository,
    couponId: Int
) {
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.deleteCoupon(
        couponId,
        credentials.key,
        credentials.secret
    ).also {
        // The service result and the repository's error converter are passed to handle. The
        // function itself returns Unit.
        handle(it, repository.errorConverter)
    }
}

/** Deletes the coupon [couponId] from the shop, as runRequest runs it. */
class DeleteCouponCoroutine(
    private val repository: CouponRepository,
    private val couponId: Int
) : suspend NetworkResponse<Coupon>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Coupon>) = response.deleteCoupon(repository, couponId)
}
