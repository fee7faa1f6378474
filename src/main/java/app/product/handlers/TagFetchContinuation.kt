package app.product.handlers

import api.response.NetworkResponse

/**
 * Adapts the tag repository to a suspend (page, perPage) function type.
 */
internal class TagFetchContinuation(
    private val vm: ProductTagOwner
) : suspend (Int, Int) -> NetworkResponse<List<Tag>> {
    override suspend operator fun invoke(page: Int, perPage: Int) =
        vm.tagRepository.getTags(page, perPage)
}
