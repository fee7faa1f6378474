package app.repository

import api.response.NetworkResponse

class SearchProductsCoroutine(
    private val scope: NetworkResponse<List<Product>, Unit>,
    private val repository: ProductRepository,
    private val category: String?,
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun invoke() {

        val account = repository.dao.getActiveAccount()
        val credentials = account.getCredentials(repository.context)

        // A null category is sent as "any", so the search is not limited to one category.
        val searchCategory = category ?: "any"

        val response = repository.webService.searchProducts(
            credentials.key,
            credentials.secret,
            keyword,
            searchCategory,
            page,
            pageSize
        )
        // handle writes either the product list or the converted error to scope.
        scope.handle(response, repository.errorConverter)
    }
}
