/*
 * Loads one page of customers for the paging source that CustomerPagerFactory builds, using the
 * factory's view model repository.
 */
package app.customer.ui

import api.response.NetworkResponse
import app.repository.GetCustomersJob
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.customer.Customer

class FetchCustomersCoroutine(private val pagerFactory: CustomerPagerFactory) : suspend (Int, Int) -> NetworkResponse<List<Customer>> {
    /**
     * Page and size are forwarded unchanged.
     */
    override suspend operator fun invoke(page: Int, size: Int): NetworkResponse<List<Customer>> {
        // The response is returned to the caller rather than posted to any view model value.
        return ViewUtils.runRequest(
            GetCustomersJob(pagerFactory.viewModel.repository, page, size)
        )
    }
}
