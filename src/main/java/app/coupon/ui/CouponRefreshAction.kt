/*
 * A callback with no arguments that runs initPresenter again on the host's activity each time it
 * is invoked.
 */
package app.coupon.ui

import com.fentadex.woocommerceapp.ui.coupon.CouponActivity as CouponRefreshHost

class CouponRefreshAction(private val host: CouponRefreshHost) : () -> Unit {
    override fun invoke() {
        host.activity.initPresenter()
    }
}
