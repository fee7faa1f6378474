package app.repository

import api.response.NetworkResponse

/**
 * Fetch order notes as per order id
 * @param repository  use for API call
 * @param orderId order whose notes are fetched
 */

internal suspend fun <T> NetworkResponse<T>.loadOrderNotes(repository: OrderRepository, orderId: Int) {
    val account = repository.accountDao.getActiveAccount()
    // The credentials come from the active account at call time.
    val credentials = account.consumerCredentials(repository.context)
    // The two credential parts are passed in pair order.
    val response = repository.webService.listOrderNotes(orderId, credentials.first, credentials.second)
    handle(response, repository.errorConverter)
}
