package app.search.handlers

import app.base.ui.GeneralPagingSource
import com.fentadex.woocommerceapp.model.products.Product

/**
 * Each call builds a new paging source with the status and search text fixed at construction, so a
 * new filter needs a new fetcher.
 */
class ProductsSearchFetcher(
    private val viewModel: SearchViewModel,
    private val status: String,
    private val searchText: String
) : () -> GeneralPagingSource<List<Product>> {
    override fun invoke(): GeneralPagingSource<List<Product>> {
        return GeneralPagingSource(viewModel.productsLiveData) { page, perPage ->
            viewModel.repository.searchProducts(status, page, perPage, searchText)
        }
    }
}
