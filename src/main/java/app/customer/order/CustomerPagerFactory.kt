/*
 * Builds customer-search paging sources for one fixed query, for the add-order screen's customer
 * list. Each source gets the view model's customer LiveData and a loader that runs the search with
 * the page it is asked for.
 */
package app.customer.order

import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.CustomerSearchCoroutine
import app.util.runRequest as withContext
import com.fentadex.woocommerceapp.model.customer.Customer

/**
 * Function to set up paging source
 */
class CustomerPagerFactory(
    private val addOrderViewModel: AddOrderViewModel,
    private val query: String
) :
    () -> GeneralPagingSource<Customer> {
    /**
     * Pager calls this each time it needs a fresh source, for example after invalidation, because
     * a PagingSource cannot be reused.
     */
    override fun invoke(): GeneralPagingSource<Customer> {
        // The lambda receives page and pageSize from the source; only those vary between loads.
        return GeneralPagingSource(addOrderViewModel.mutableCustomers) { page, pageSize ->
            withContext(
                CustomerSearchCoroutine(
                    addOrderViewModel.customerRepository,
                    query,
                    page,
                    pageSize,
                    null
                )
            )
        }
    }
}
