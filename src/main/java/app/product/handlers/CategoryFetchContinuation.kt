/*
 * Wraps category loading as a suspend (page, perPage) function, so a paged loader can ask the view
 * model's category repository for one page at a time.
 */
package app.product.handlers

import api.response.NetworkResponse
import app.repository.GetCategoriesContinuation
import app.util.runRequest
import com.fentadex.woocommerceapp.model.category.Category

internal class CategoryFetchContinuation(
    private val vm: ProductCrudViewModel
) : suspend (Int, Int) -> NetworkResponse<List<Category>> {
    /**
     * runRequest turns the call into a NetworkResponse rather than a bare list.
     */
    override suspend operator fun invoke(page: Int, perPage: Int) =
        runRequest(GetCategoriesContinuation(vm.categoryRepository, page, perPage))
}
