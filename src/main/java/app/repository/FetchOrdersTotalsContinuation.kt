package app.repository

import api.response.NetworkResponse

class FetchOrdersTotalsContinuation(private val repository: ReportsRepository) {
    suspend operator fun invoke(scope: NetworkResponse<List<OrdersTotals>>) {
        val account = repository.dao.getActiveAccount()
        // Key and secret are read from the active account on every call.
        val consumer = ViewUtils.getCredentials(account, context = repository.context)
        val onResponse = repository.webService.getOrderTotals(
            consumer.key,
            consumer.secret
        )
        // The response is passed to scope along with the error converter.
        scope.handle(onResponse,repository.errorConverter)
    }
}
