/*
 * Loads pages of coupons: fetchCoupons runs CouponsCoroutine through runRequest and returns the
 * response instead of posting it. The continuation calls it on factory.state and passes its
 * perPage argument as the filter.
 */
package app.coupon.ui

import api.response.NetworkResponse
import app.repository.CouponsCoroutine
import app.util.runRequest
import com.fentadex.woocommerceapp.model.coupon.Coupon

suspend fun EditCouponViewModel.fetchCoupons(page: Int, filter: Int): NetworkResponse<List<Coupon>> {
   return runRequest(CouponsCoroutine(repository, page, filter))
}

/** The page loader CustomerFlowFactory gives the coupon list's paging source. */
class FetchCouponsContinuation(private val factory: CustomerFlowFactory) : suspend (Int, Int) -> NetworkResponse<List<Coupon>> {
    override suspend fun invoke(page: Int, perPage: Int) = factory.state.fetchCoupons(page, perPage)
}
