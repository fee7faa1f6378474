package app.order.ui

/**
 * Callback invoked by Paging 3 to fetch a single page of order results
 * matching the current search [SearchPagerFactory.status].
 */
class SearchOrdersLambda(private val pagerFactory: SearchPagerFactory) {

    /**
     * Fetches one page of orders for the configured [SearchPagerFactory.status] value.
     */
    suspend operator fun invoke(index: Int, position: Int) =
        pagerFactory.viewModel.searchRepository.searchOrders(
            criteria = null, page = index, position = position, returnedOrderStatus = pagerFactory.status
        )
}
