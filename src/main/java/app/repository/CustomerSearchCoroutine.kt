/*
 * Searches customers for the active account, one slice at a time. A filter and a slice go to the
 * web service, and the reply is passed to the receiver's handle. The class stores those arguments
 * so the search can run later as a plain function.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.customer.Customer

suspend fun NetworkResponse<List<Customer>>.searchCustomers(repository: DataSources, filter: String, offset: Int, limit: Int) {
    with(repository) {
        val account = dao.getActiveAccount()
        val (key, secret) = ViewUtils.getCredentials(account, context)
        val response = webService.searchCustomers(key, secret, filter, offset, limit)
        handle(response, errorConverter)
    }
}

/** The search above as the request CustomerPagerFactory hands to runRequest; [continuation] is unused. */
class CustomerSearchCoroutine(
    private val repository: DataSources,
    private val filter: String,
    private val page: Int,
    private val pageSize: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (NetworkResponse<List<Customer>>) -> Unit {
    /**
     * Arguments are matched by position: page fills offset and pageSize fills limit, so page 2
     * with pageSize 20 sends offset 2 and limit 20.
     */
    override suspend fun invoke(response: NetworkResponse<List<Customer>>) = response.searchCustomers(repository, filter, page, pageSize)
}
