/*
 * Updates an order's status on the web service. The coroutine object holds the status and order id
 * and takes the NetworkResponse as a plain parameter; the updateOrderStatus extension builds one
 * and hands it to runRequest. When invoked it reads the active account's credentials, sends the
 * request, and passes the response and error converter to handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toConsumerData
import app.util.runRequest
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.UpdateOrderStatusRequest

class UpdateOrderStatusCoroutine(
    private val repository: WebServiceRepository,
    private val status: String,
    private val orderId: Int
) : suspend (NetworkResponse<Order>) -> Unit {
    override suspend operator fun invoke(scope: NetworkResponse<Order>) {
        val activeAccount = repository.dao.getActiveAccount()
        val consumer = activeAccount.toConsumerData(repository.context)
        // The status is lowercased before sending, so "Completed" goes out as "completed".
        val updatedOrderStatus = UpdateOrderStatusRequest(status.lowercase())
        val response = repository.webService.updateOrderStatus(
            orderId,
            consumer.key,
            consumer.secret,
            updatedOrderStatus
        )
        scope.handle(response, repository.errorConverter)
    }
}

/** Sets the order's status (OrderViewModel.updateOrderStatus). */
suspend fun WebServiceRepository.updateOrderStatus(status: String, orderId: Int): NetworkResponse<Order> =
    runRequest(UpdateOrderStatusCoroutine(this, status, orderId))
