/*
 * Creates a coupon through the web service with the active account's key and secret, then passes
 * the reply to this response's handle. CreateCouponCoroutine stores the repository and coupon so
 * that this call can be run later as a suspend lambda with the response as its receiver.
 */
package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.util.ViewUtils
import app.repository.RepositoryDependencies2 as CouponRepository

suspend fun NetworkResponse<Coupon>.createCoupon(
    repository: CouponRepository,
    coupon: Coupon
) {
    // The active account is looked up on every call, so the credentials follow whichever account
    // is active at that moment.
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.createCoupon(
        credentials.key,
        credentials.secret,
        coupon
    ).also {
        handle(it, repository.errorConverter)
    }

}

/** Creates [coupon] in the shop, as runRequest runs it. */
class CreateCouponCoroutine(
    private val repository: CouponRepository,
    private val coupon: Coupon
) : suspend NetworkResponse<Coupon>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Coupon>) = response.createCoupon(repository, coupon)
}
