package app.product.handlers

import api.response.NetworkResponse

/**
 * Adapts the category repository to a suspend (page, perPage) function type.
 */
internal class CategoryFetchContinuation(
    private val vm: ProductCategoryOwner
) : suspend (Int, Int) -> NetworkResponse<List<Category>> {
    override suspend operator fun invoke(page: Int, perPage: Int) =
        vm.categoryRepository.getCategories(page, perPage)
}
