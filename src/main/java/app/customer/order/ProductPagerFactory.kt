/*
 * Builds paging sources that load the variations of one product id. Each source gets the view
 * model's variation LiveData and a loader that fetches the requested page through the product
 * repository.
 */
package app.customer.order

import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.FetchVariationsCoroutine
import app.util.runRequest as withContext
import com.fentadex.woocommerceapp.model.products.Variation

/**
 * Function to set up paging source
 */
class ProductPagerFactory(
    private val addOrderViewModel: AddOrderViewModel,
    private val id: Int
) :
    () -> GeneralPagingSource<Variation> {
    /**
     * A new source is returned on every call, since Pager cannot reuse an invalidated one.
     */
    override fun invoke(): GeneralPagingSource<Variation> {
        // The id is fixed for this factory; only page and pageSize change per load.
        return GeneralPagingSource(addOrderViewModel.mutableVariations) { page, pageSize ->
            withContext(
                FetchVariationsCoroutine(addOrderViewModel.productRepository, id, page, pageSize, null)
            )
        }
    }
}
