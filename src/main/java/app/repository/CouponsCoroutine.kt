package app.repository

import api.response.NetworkResponse

/**
 * page and perPage are passed through unchanged; failed responses also reach the callback.
 */
suspend fun CouponRepository.CouponsCoroutine(
    networkCallback: NetworkResponse<List<Coupon>, ErrorResponse>,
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
