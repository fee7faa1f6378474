package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.util.ViewUtils

suspend fun NetworkResponse<Coupon, WPError>.createCoupon(
    repository: CouponRepository,
    coupon: Coupon
) {
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.createCoupon(
        credentials.key,
        credentials.secret,
        coupon
    ).also {
        // The service result and the repository's error converter go to handle on this
        // NetworkResponse receiver.
        handle(it, repository.errorConverter)
    }

}
