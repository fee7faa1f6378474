package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.customer.Customer

class AddCustomerCoroutine(
    private val scope: NetworkResponse<Customer, Unit>,
    private val repository: CustomerRepository,
    private val customer: Customer
) {
    /**
     * Creates the customer with the active account's key and secret; handle writes the result or
     * converted error to scope.
     */
    suspend fun invoke() {
        val account = repository.cacheDao.getActiveAccount()
        val credentials = account.getCredentials(repository.appContext)
        val response = repository
            .webService
            .createCustomer(
                credentials.key,
                credentials.secret,
                customer
            )
        scope.handle(response, repository.errorConverter)
    }
}
