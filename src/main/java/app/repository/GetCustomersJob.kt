/*
 * Asks for one page of customers for the active account, sorted by registration date, using
 * constructor-supplied paging. The response goes to the scope with the error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.customer.Customer

class GetCustomersJob(
    private val repository: DataSources,
    private val page: Int,
    private val perPage: Int,
) : suspend NetworkResponse<List<Customer>>.() -> Unit {
    /**
     * @param scope: receives the response together with the repository's error handler
     */
    override suspend operator fun invoke(
        scope: NetworkResponse<List<Customer>>,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getCredentials(repository.context)
        // page is passed unchanged as offset, so page 2 with perPage 20 sends offset 2, not 40.
        val response = repository.webService.listCustomers(
            wooAuth.key,
            wooAuth.secret,
            perPage = perPage,
            offset = page,
            sort = "desc",
            order = "registered_date",
        )
        scope.handle(response, repository.errorConverter)
    }
}
