package app.customer.order

import app.base.ui.GeneralPagingSource
import app.repository.SearchProductsCoroutine
import app.util.withContext
import com.fentadex.woocommerceapp.model.products.Product

/**
 * Function to set up paging source
 */
class ProductSearchPagerFactory(
    private val addOrderViewModel: AddOrderViewModel,
    private val query: String
) :
    () -> GeneralPagingSource<List<Product>> {
    /**
     * Returns a new source on each call, as Paging requires; every page passes "any" unchanged,
     * together with query.
     */
    override fun invoke(): GeneralPagingSource<List<Product>> {
        return GeneralPagingSource(addOrderViewModel.mutableProducts) { page, pageSize ->
            withContext(
                SearchProductsCoroutine(
                    addOrderViewModel.productRepository, "any", query,
                    page, pageSize, null
                )
            )
        }
    }
}
