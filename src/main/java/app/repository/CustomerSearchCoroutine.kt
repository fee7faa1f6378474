package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.customer.Customer

/**
 * Credentials come from whichever account is active when the search runs, not from the caller.
 */
suspend fun NetworkResponse<List<Customer>>.searchCustomers(repository: CustomerRepository, filter: String, offset: Int, limit: Int) {
    with(repository) {
        val account = cacheDao.getActiveAccount()
        val (key, secret) = ViewUtils.getConsumerData(account, appContext)
        val response = webService.searchCustomers(key, secret, filter, offset, limit)
        handleResponse(response, errorConverter)
    }
}
