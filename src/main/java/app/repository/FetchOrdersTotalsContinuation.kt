/*
 * Loads the order report totals in the same way as the customer totals. It reads the active
 * account's key and secret, calls the order-totals endpoint, and hands the reply and the error
 * converter to the receiving NetworkResponse.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.ReportTotal

class FetchOrdersTotalsContinuation(private val repository: ReportsRepository) : suspend NetworkResponse<List<ReportTotal>>.() -> Unit {
    override suspend fun invoke(scope: NetworkResponse<List<ReportTotal>>) {
        val account = repository.dao.getActiveAccount()
        val consumer = ViewUtils.getCredentials(account, context = repository.context)
        val onResponse = repository.webService.getOrderTotals(
            consumer.key,
            consumer.secret
        )
        scope.handle(onResponse,repository.errorConverter)
    }
}
