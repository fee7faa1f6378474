/*
 * Loads coupon report totals for the active account: its stored credentials go to the web service,
 * and the reply and error converter then go to the receiving NetworkResponse's handle, which the
 * wrapper class exposes as a function value.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.ReportTotal

suspend fun NetworkResponse<List<ReportTotal>>.fetchCouponsTotals(request: ReportsRepository) {
    with(request) {
        // The account is read on every call, so each request uses whichever account is active at
        // that moment.
        val account = dao.getActiveAccount()
        val (key, secret) = ViewUtils.getCredentials(account, context)
        val response = webService.getCouponTotals(key, secret)
        handle(response, errorConverter)
    }
}

/** The coupon totals request block, as the reports view model runs it. */
class CouponsTotalsCoroutine(private val repository: ReportsRepository) : suspend NetworkResponse<List<ReportTotal>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<ReportTotal>>) = response.fetchCouponsTotals(repository)
}
