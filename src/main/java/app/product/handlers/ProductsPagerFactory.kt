/*
 * Each call creates a new paging source. The source is backed by the view model's products
 * LiveData and by a loader that fetches pages through that same view model.
 */
package app.product.handlers

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.products.Product

class ProductsPagerFactory(val viewModel: ProductViewModel) : () -> GeneralPagingSource<Product> {
    override fun invoke(): GeneralPagingSource<Product> {
        return GeneralPagingSource(viewModel.products, FetchProductsSuspendFunction(this))
    }
}
