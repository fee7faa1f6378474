package app.coupon.ui

import app.base.ui.GeneralPagingSource

/**
 * Each call builds a new paging source over the coupon list result.
 */
class CustomerFlowFactory(val state: EditCouponViewModel) : () -> GeneralPagingSource<*> {
    override fun invoke(): GeneralPagingSource<*> {
        return GeneralPagingSource(state.couponListResult, FetchCouponsContinuation(this))
    }
}
