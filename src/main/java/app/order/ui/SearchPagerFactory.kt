package app.order.ui

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.order.Order

/**
 * Constructs Paging 3 data sources scoped to a specific search criteria by
 * binding the view model and active order status for each page load.
 */
class SearchPagerFactory(
    val viewModel: OrderViewModel,
    val status: String
) : () -> GeneralPagingSource<Order> {

    /**
     * Builds a [GeneralPagingSource] that streams paged order results from
     * the view model's search repository.
     */
    override operator fun invoke(): GeneralPagingSource<Order> =
        GeneralPagingSource(viewModel.ordersData, SearchOrdersLambda(this))
}
