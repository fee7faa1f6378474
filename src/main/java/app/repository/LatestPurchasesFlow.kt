package app.repository

import api.response.NetworkResponse
import api.response.handle
import app.util.getCredentials as buildCredentials
import com.fentadex.woocommerceapp.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a request to a woocommerce store's wc-api for orders,
 * limited to three items in the list.
 *
 * @param repository providing the account DAO, web service and error converter
 */
class LatestPurchasesFlow(
    private val repository: WebServiceRepository
) : suspend NetworkResponse<List<Order>>.() -> Unit {
    /** As the block runRequest runs: the emitted response becomes this one. */
    override suspend fun invoke(result: NetworkResponse<List<Order>>) =
        emitLatestPurchases(FlowCollector { result.response = it.response })

    /**
     * Emit the latest orders pertaining to the active account
     * and handle the response.
     *
     * @param collector of [NetworkResponse]s
     */
    suspend fun emitLatestPurchases(
        collector: FlowCollector<NetworkResponse<List<Order>>>
    ) {
        // The active account is read on every call, so switching accounts affects the next
        // request.
        val account = repository.dao.getActiveAccount()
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
