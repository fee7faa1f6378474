/*
 * Deletes a customer on the server; DeleteCustomerJob stores the id and data sources so the call
 * can run later as a receiver block.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.customer.Customer

/** The request block that deletes customer [id]. */
class DeleteCustomerJob(private val dataSources: DataSources, private val id: Int) : suspend NetworkResponse<Customer>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Customer>) = response.deleteCustomer(dataSources, id)
}

internal suspend fun NetworkResponse<Customer>.deleteCustomer(dataSources: DataSources, id: Int) {
    val account = dataSources.dao.getActiveAccount()
    val auth = account.getCredentials(dataSources.context)
    // Key and secret come from the active account's credentials, and handle turns the reply into
    // this response.
    handle(dataSources.webService.deleteCustomer(
        id, auth.key, auth.secret
    ), dataSources.errorConverter)
}
