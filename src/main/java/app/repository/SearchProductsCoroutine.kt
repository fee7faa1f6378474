/*
 * Searches remote products for the active account one page at a time and hands the raw response to
 * the NetworkResponse passed to invoke.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.products.Product

class SearchProductsCoroutine(
    private val repository: RemoteDataSources,
    private val category: String?,
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (NetworkResponse<List<Product>>) -> Unit {
    override suspend fun invoke(scope: NetworkResponse<List<Product>>) {

        val account = repository.dao.getActiveAccount()
        val credentials = account.getCredentials(repository.context)

        // A null category is sent as "any"; for example, category null, keyword "mug", page 2 and
        // pageSize 20 request searchProducts(key, secret, "mug", "any", 2, 20).
        val searchCategory = category ?: "any"

        val response = repository.webService.searchProducts(
            credentials.key,
            credentials.secret,
            keyword,
            searchCategory,
            page,
            pageSize
        )
        // handle maps the response, or its converted error body, onto the scope's result.
        scope.handle(response, repository.errorConverter)
    }
}
