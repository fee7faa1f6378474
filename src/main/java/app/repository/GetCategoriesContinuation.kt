/*
 * Fetches one page of categories with the active account's key and secret, and the continuation
 * class stores repository, page and page size to run it later.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as keysFor
import com.fentadex.woocommerceapp.model.category.Category

suspend fun NetworkResponse<List<Category>>.getCategories(repositories: CategoryRepository, page: Int, pageSize: Int) {
    val account = repositories.dao.getActiveAccount()
    val (key,secret) = account.keysFor(repositories.context)
    // Named arguments map pageSize onto the service's perPage, so it sets how many categories one
    // page returns.
    val response = repositories.webService.getCategories(key= key,secret = secret,page= page,perPage = pageSize)
   handle(response, repositories.errorConverter)
}

class GetCategoriesContinuation(
    private val repository: CategoryRepository,
    private val page: Int,
    private val pageSize: Int
) : suspend NetworkResponse<List<Category>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<Category>>) = response.getCategories(repository, page, pageSize)
}
