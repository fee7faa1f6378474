package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.order.Order

class UpdateOrderCoroutine(
    private val repository: WebServiceRepository,
    private val orderId:Int,
    private val order:Order
) {
    lateinit var scope: NetworkResponse

    suspend fun execute() {
        val account = repository.accountDao.getActiveAccount()
        val keys = ViewUtils.getApiKeys(account = account, context = repository.context)
        // Named arguments, so order and key parameters cannot be swapped.
        val response = repository.webService.updateOrder(orderId = orderId,consumer = keys.key, secret = keys.secret ,order= order)
        scope.handle(response = response, converter = repository.errorConverter)
    }
}
