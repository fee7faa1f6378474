package app.product.handlers

import app.base.ui.GeneralPagingSource

class ProductsPagerFactory(val viewModel: ProductViewModel) : () -> GeneralPagingSource {
    /**
     * Builds a new paging source on each call, and every source shares the view model's products
     * holder.
     */
    override fun invoke(): GeneralPagingSource {
        return GeneralPagingSource(viewModel.products, FetchProductsSuspendFunction(this))
    }
}
