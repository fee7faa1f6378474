package app.repository

import api.response.NetworkResponse
import app.account.buildCredentials
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a request to a woocommerce store's wc-api for orders,
 * limited to three items in the list.
 *
 * @param repository providing the account DAO, web service and error converter
 */
class LatestPurchasesFlow(
    private val repository: OrderRepository
) {
    /**
     * Emit the latest orders pertaining to the active account
     * and handle the response.
     *
     * @param collector of [NetworkResponse]s
     */
    suspend fun emitLatestPurchases(
        collector: FlowCollector<NetworkResponse<List<OrderStats>>>
    ) {
        // The active account is read on every call, so switching accounts affects the next
        // request.
        val account = repository.accountDao.getActiveAccount()
        val credentials = account.buildCredentials(repository.context)
        // perPage = 3 caps the list at three orders.
        val response = repository.webService.listOrders(
            consumerKey = credentials.key,
            consumerSecret = credentials.secret,
            perPage = 3
        )
        // The collector receives the handled response, failures included, converted with
        // errorConverter.
        collector.handle(response, repository.errorConverter)
    }
}
