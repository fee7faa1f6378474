package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toCredentials
import com.fentadex.woocommerceapp.model.order.Order

// Block run against the NetworkResponse supplied by the caller.
fun WebServiceRepository.createOrderContinuation(order: Order): suspend NetworkResponse<Order>.() -> Unit = {
    val account = dao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val response = webService.createOrder(key, secret, order)
    handle(response, errorConverter)
}

/** The block above as the request AddOrderCoroutine hands to runRequest; [continuation] is unused. */
class CreateOrderContinuation(
    private val repository: WebServiceRepository,
    private val order: Order,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (NetworkResponse<Order>) -> Unit {
    override suspend fun invoke(response: NetworkResponse<Order>) = repository.createOrderContinuation(order)(response)
}
