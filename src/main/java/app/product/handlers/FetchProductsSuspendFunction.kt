package app.product.handlers

import api.response.NetworkResponse
import app.repository.GetProductsCoroutine
import com.fentadex.woocommerceapp.model.products.Product
import d1.i.a.c.d0.m2

class FetchProductsSuspendFunction(
    private val owner: ProductsPagerFactory,
) {
    /**
     * Loads one page of products. page and pageSize go unchanged to the repository call.
     */
    suspend operator fun invoke(page: Int, pageSize: Int): NetworkResponse<List<Product>> {
        return m2(GetProductsCoroutine(owner.viewModel.repository, page, pageSize, null))
    }
}
