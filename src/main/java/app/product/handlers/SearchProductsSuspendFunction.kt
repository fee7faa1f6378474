package app.product.handlers

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.products.Product

class SearchProductsSuspendFunction(
    private val owner: ProductPagingFlowFactory,
) : suspend (Int, Int) -> NetworkResponse<List<Product>> {
    override suspend operator fun invoke(page: Int, pageSize: Int): NetworkResponse<List<Product>> {
        // The query is read on each call, so every page uses the owner's current query (a status).
        return owner.source.searchRepository.searchProducts("", page, pageSize, owner.query)
    }
}
