package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toConsumerData
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.UpdateOrderStatusRequest

class UpdateOrderStatusCoroutine(
    private val repository: OrderRepository,
    private val status: String,
    private val orderId: Int
) {
    /**
     * Credentials are looked up per call from the account active at that moment.
     */
    suspend operator fun invoke(scope: NetworkResponse<Order>) {
        val activeAccount = repository.accountDao.getActiveAccount()
        val consumer = activeAccount.toConsumerData(repository.context)
        // Any casing is sent lowercased, e.g. "Completed" becomes "completed".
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
