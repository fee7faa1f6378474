/*
 * Creates paging sources that search products for one query string. Each source is tied to the
 * view model's product LiveData and loads its pages through the product repository.
 */
package app.customer.order

import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.SearchProductsCoroutine
import app.util.runRequest as withContext
import com.fentadex.woocommerceapp.model.products.Product

/**
 * Function to set up paging source
 */
class ProductSearchPagerFactory(
    private val addOrderViewModel: AddOrderViewModel,
    private val query: String
) :
    () -> GeneralPagingSource<Product> {
    /**
     * Called by Pager whenever it needs a new source; every call creates a separate instance.
     */
    override fun invoke(): GeneralPagingSource<Product> {
        // The search passes "any" and the fixed query, and varies only page and pageSize between
        // loads.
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
