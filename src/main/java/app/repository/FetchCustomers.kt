/*
 * Fetches one page of customers with the active account's key and secret. The receiver's handle
 * turns the HTTP response into the result, using the repository's error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.customer.Customer

class FetchCustomers(
    private val repository: DataSources,
    private val page: Int,
) : suspend NetworkResponse<Customer>.() -> Unit {

    override suspend operator fun invoke(receiver: NetworkResponse<Customer>): Unit {
        val account = repository.dao.getActiveAccount()
        val credentials = account.getCredentials(repository.context)
        val response = repository.webService.getCustomer(page, credentials.key, credentials.secret)
        return receiver.handle(response, repository.errorConverter)
    }
}
