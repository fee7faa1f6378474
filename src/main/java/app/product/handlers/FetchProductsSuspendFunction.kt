/*
 * Loads one page of products for paging. Each call builds a new request with the page number and
 * size, using the owner's view model repository, and runs it.
 */
package app.product.handlers

import api.response.NetworkResponse
import app.repository.GetProductsCoroutine
import com.fentadex.woocommerceapp.model.products.Product
import app.util.runRequest

class FetchProductsSuspendFunction(
    private val owner: ProductsPagerFactory,
) : suspend (Int, Int) -> NetworkResponse<List<Product>> {
    override suspend operator fun invoke(page: Int, pageSize: Int): NetworkResponse<List<Product>> {
        return runRequest(GetProductsCoroutine(owner.viewModel.repository, page, pageSize))
    }
}
