package app.repository

import api.response.NetworkResponse
import app.util.getCredentials

/**
 * Fetch order notes as per order id
 * @param repository  use for API call
 * @param orderId order whose notes are fetched
 */

internal suspend fun <T> NetworkResponse<T>.loadOrderNotes(repository: WebServiceRepository, orderId: Int) {
    val account = repository.dao.getActiveAccount()
    // The credentials come from the active account at call time.
    val credentials = account.getCredentials(repository.context)
    // The two credential parts are passed in pair order.
    val response = repository.webService.listOrderNotes(orderId, credentials.key, credentials.secret)
    @Suppress("UNCHECKED_CAST")
    handle(response as retrofit2.Response<T>, repository.errorConverter)
}
