/*
 * Sends the updated order for orderId with the active account's key and secret. It then hands the
 * HTTP response and error converter to the NetworkResponse's handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.order.Order

class UpdateOrderCoroutine(
    private val repository: WebServiceRepository,
    private val orderId:Int,
    private val order:Order
) : suspend (NetworkResponse<Order>) -> Unit {
    lateinit var scope: NetworkResponse<Order>

    /** Runs the request into [response] (the form runRequest takes). */
    override suspend fun invoke(response: NetworkResponse<Order>) {
        // execute reads scope, so it must be assigned here first; calling execute before invoke
        // would throw because scope is an uninitialized lateinit.
        scope = response
        execute()
    }

    suspend fun execute() {
        val account = repository.dao.getActiveAccount()
        val keys = ViewUtils.getCredentials(account = account, context = repository.context)
        val response = repository.webService.updateOrder(orderId = orderId,consumerKey = keys.key, consumerSecret = keys.secret ,order= order)
        scope.handle(httpResponse = response, converter = repository.errorConverter)
    }
}
