package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.util.ViewUtils

suspend fun NetworkResponse<Coupon, WPError>.deleteCoupon(
    repository: CouponRepository,
    couponId: Int
) {
    // The active account is read on each call, so deletion targets whichever account is current.
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.deleteCoupon(
        couponId,
        credentials.key,
        credentials.secret
    ).also {
        handle(it, repository.errorConverter)
    }
}
