package app.repository

import api.response.NetworkResponse

class FetchCustomers(
    private val repository: CustomerRepository,
    private val page: Int,
) {

    suspend operator fun invoke(receiver: NetworkResponse): Unit {
        val account = repository.cacheDao.getActiveAccount()
        val credentials = getCredentials(account, repository.appContext)
        // The page number goes to the API unchanged.
        val response = repository.webService.getCustomer(page, credentials.key, credentials.secret)
        // Success or error is reported only through the receiver.
        return receiver.handle(response, repository.errorConverter)
    }
}
