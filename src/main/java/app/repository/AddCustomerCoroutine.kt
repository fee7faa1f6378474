/*
 * Creates a customer on the remote service for the active account. It reads the account from the
 * DAO, resolves its key and secret, and sends the customer through the web service. The raw
 * response is then passed to the NetworkResponse receiver.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.customer.Customer

class AddCustomerJob(
    private val repository: DataSources,
    private val customer: Customer
) : suspend NetworkResponse<Customer>.() -> Unit {
    override suspend fun invoke(scope: NetworkResponse<Customer>) {
        val account = repository.dao.getActiveAccount()
        val credentials = account.getCredentials(repository.context)
        val response = repository
            .webService
            .createCustomer(
                credentials.key,
                credentials.secret,
                customer
            )
        // handle turns the response, or its error body via errorConverter, into the receiver's
        // result.
        scope.handle(response, repository.errorConverter)
    }
}
