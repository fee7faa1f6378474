/*
 * Fetches one page of coupons with the active account's credentials and passes the response to a
 * NetworkResponse callback. The class binds page and perPage and exposes the call as a suspend
 * receiver function.
 */
package app.repository

import api.response.NetworkResponse
import app.repository.RepositoryDependencies2 as CouponRepository
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.coupon.Coupon

/**
 * Reads the active account, resolves its key and secret through ViewUtils, then passes the
 * listCoupons result to the callback's handle along with the repository's errorConverter.
 */
suspend fun CouponRepository.CouponsCoroutine(
    networkCallback: NetworkResponse<List<Coupon>>,
    page: Int,
    perPage: Int
) {
    val account = dao.getActiveAccount()
    ViewUtils.getCredentials(account, context).let { (key, secret) ->
        webService.listCoupons(key, secret, page, perPage).also {
            networkCallback.handle(it, errorConverter)
        }
    }
}

/** The coupon page request as runRequest runs it: [page] of [perPage] coupons. */
class CouponsCoroutine(
    private val repository: CouponRepository,
    private val page: Int,
    private val perPage: Int
) : suspend NetworkResponse<List<Coupon>>.() -> Unit {
    /**
     * This is called on the repository, so it resolves to the extension function above, and the
     * receiver response becomes that function's callback argument.
     */
    override suspend fun invoke(response: NetworkResponse<List<Coupon>>) =
        repository.CouponsCoroutine(response, page, perPage)
}
