/*
 * Wraps tag loading as a suspend (page, perPage) function that returns one page from the view
 * model's tag repository, wrapped by runRequest in a NetworkResponse.
 */
package app.product.handlers

import api.response.NetworkResponse
import app.repository.GetTagsCoroutine
import app.util.runRequest
import com.fentadex.woocommerceapp.model.tags.Tag

internal class TagFetchContinuation(
    private val vm: ProductCrudViewModel
) : suspend (Int, Int) -> NetworkResponse<List<Tag>> {
    override suspend operator fun invoke(page: Int, perPage: Int) =
        runRequest(GetTagsCoroutine(vm.tagRepository, page, perPage))
}
