/*
 * Builds a new coupon paging source on each call by pairing the view model's couponListResult with
 * a FetchCouponsContinuation that holds this factory.
 */
package app.coupon.ui

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.coupon.Coupon

class CustomerFlowFactory(val state: EditCouponViewModel) : () -> GeneralPagingSource<Coupon> {
    override fun invoke(): GeneralPagingSource<Coupon> {
        return GeneralPagingSource(state.couponListResult, FetchCouponsContinuation(this))
    }
}
