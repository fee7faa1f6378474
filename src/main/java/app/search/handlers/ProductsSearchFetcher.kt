/*
 * Builds, on each call, a paging source tied to the view model's products LiveData, loading each
 * page through the repository's product search with a fixed text (null sent as empty) and status.
 */
package app.search.handlers

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.products.Product

class ProductsSearchFetcher(
    private val viewModel: SearchViewModel,
    private val status: String?,
    private val searchText: String?
) : () -> GeneralPagingSource<Product> {
    override fun invoke(): GeneralPagingSource<Product> {
        return GeneralPagingSource(viewModel.productsLiveData) { page, perPage ->
            viewModel.repository.searchProducts(searchText.orEmpty(), page, perPage, status)
        }
    }
}
