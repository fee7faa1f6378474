package app.repository

import api.response.NetworkResponse

// Block run against the NetworkResponse supplied by the caller.
fun ReportsRepository.fetchReviewsTotalsContinuation(): suspend NetworkResponse<Any>.() -> Unit = {
    val account = dao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val response = webService.getReviewTotals(key, secret)
    handle(response, errorConverter)
}
