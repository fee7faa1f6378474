package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toCredentials
import com.fentadex.woocommerceapp.model.report.ReportTotal

// Block run against the NetworkResponse supplied by the caller.
fun ReportsRepository.fetchReviewsTotalsContinuation(): suspend NetworkResponse<List<ReportTotal>>.() -> Unit = {
    val account = dao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val response = webService.getReviewTotals(key, secret)
    handle(response, errorConverter)
}

/** The review totals request block, as the reports view model runs it. */
class FetchReviewsTotalsContinuation(private val repository: ReportsRepository) :
    suspend NetworkResponse<List<ReportTotal>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<ReportTotal>>) =
        repository.fetchReviewsTotalsContinuation().invoke(response)
}
