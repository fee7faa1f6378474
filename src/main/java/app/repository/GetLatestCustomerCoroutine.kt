/*
 * Asks the web service for the active account's customers, sorted by registered date from newest
 * to oldest, and passes the response to the receiver's handle with the error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.customer.Customer

class GetLatestCustomerCoroutine(
    private val dataSources: DataSources,
) : suspend NetworkResponse<List<Customer>>.() -> Unit {

    override suspend operator fun invoke(result: NetworkResponse<List<Customer>>) {
        val account = dataSources.dao.getActiveAccount()
        val consumerKey = account.getCredentials(dataSources.context)
        // The 3 is passed with the sort field and "desc" order.
        val response = dataSources.webService.listCustomersByOrder(
            consumerKey.key,
            consumerKey.secret,
            3,
            "registered_date",
            "desc"
        )
        result.handle(response, dataSources.errorConverter)
    }
}
