package app.order.ui

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.order.Order

/**
 * Callback invoked by Paging 3 to fetch a single page of order results
 * matching the current search [SearchPagerFactory.status].
 */
class SearchOrdersLambda(private val pagerFactory: SearchPagerFactory) : suspend (Int, Int) -> NetworkResponse<List<Order>> {

    /**
     * Fetches one page of orders for the configured [SearchPagerFactory.status] value.
     */
    override suspend operator fun invoke(index: Int, position: Int) =
        pagerFactory.viewModel.searchRepository.searchOrders(
            searchQuery = "", pageNumber = index, limit = position, orderStatus = pagerFactory.status
        )
}
