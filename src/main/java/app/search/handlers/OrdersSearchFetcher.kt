package app.search.handlers

import app.base.ui.GeneralPagingSource
import com.fentadex.woocommerceapp.model.order.Order

/**
 * Each call builds a new paging source with the status and search text fixed at construction, so a
 * new filter needs a new fetcher.
 */
class OrdersSearchFetcher(
    private val viewModel: SearchViewModel,
    private val status: String,
    private val searchText: String
) : () -> GeneralPagingSource<List<Order>> {

    override fun invoke(): GeneralPagingSource<List<Order>> {
        return GeneralPagingSource(viewModel.ordersLiveData) { page, perPage ->
            viewModel.repository.searchOrders(status, page, perPage, searchText)
        }
    }
}
