package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils

/**
 * The active account is looked up on every call, so totals follow account switches.
 */
suspend fun NetworkResponse<List<Total>>.fetchCouponsTotals(request: ReportsRepository) {
    with(request) {
        val account = dao.getActiveAccount()
        val (key, secret) = ViewUtils.getConsumerData(account, context)
        val response = webService.getCouponTotals(key, secret)
        handleResponse(response, errorConverter)
    }
}
