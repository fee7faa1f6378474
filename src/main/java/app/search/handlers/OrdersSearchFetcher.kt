/*
 * Builds, on each call, a paging source tied to the view model's orders LiveData, loading each
 * page through the repository's order search with a fixed text (null sent as empty) and status.
 */
package app.search.handlers

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.order.Order

class OrdersSearchFetcher(
    private val viewModel: SearchViewModel,
    private val status: String?,
    private val searchText: String?
) : () -> GeneralPagingSource<Order> {

    override fun invoke(): GeneralPagingSource<Order> {
        return GeneralPagingSource(viewModel.ordersLiveData) { page, perPage ->
            viewModel.repository.searchOrders(searchText.orEmpty(), page, perPage, status)
        }
    }
}
