/*
 * Fetches one page of orders for the active account, using its key and secret, and passes the HTTP
 * response and error converter to the NetworkResponse's handle. page and pageSize go to
 * listOrdersPaged unchanged.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.order.Order

class GetOrdersCoroutine(
    private val repository: WebServiceRepository,
    private val page:Int,
    private val pageSize:Int
) : suspend (NetworkResponse<List<Order>>) -> Unit {
    lateinit var scope: NetworkResponse<List<Order>>

    /** Runs the request into [response] (the form runRequest takes). */
    override suspend fun invoke(response: NetworkResponse<List<Order>>) {
        // execute reads scope, so it must be assigned here first; calling execute before invoke
        // would throw because scope is an uninitialized lateinit.
        scope = response
        execute()
    }

    suspend fun execute() {
        val account = repository.dao.getActiveAccount()
        val keys = ViewUtils.getCredentials(account = account, context = repository.context)
        val response = repository.webService.listOrdersPaged(keys.key,keys.secret, page, pageSize)
        scope.handle(httpResponse = response, converter = repository.errorConverter)
    }
}
