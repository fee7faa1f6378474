package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.order.Order

// Block run against the NetworkResponse supplied by the caller.
fun OrderRepository.createOrderContinuation(order: Order): suspend NetworkResponse<Any>.() -> Unit = {
    val account = accountDao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val response = webService.createOrder(key, secret, order)
    handle(response, errorConverter)
}
