/*
 * Creates a category on the web service with the active account's credentials, then hands the raw
 * response and the repository's error converter to the NetworkResponse receiver's handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toConsumerData
import com.fentadex.woocommerceapp.model.category.Category

class AddCategoryCoroutine(
    private val repository: CategoryRepository,
    private val category: Category
) : suspend NetworkResponse<Category>.() -> Unit {
    override suspend fun invoke(scope: NetworkResponse<Category>) {
        // The active account is looked up again on every call.
        val activeAccount = repository.dao.getActiveAccount()
        val consumer = activeAccount.toConsumerData(repository.context)

        val response = repository.webService.createCategory(consumer.key, consumer.secret, category)

        scope.handle(response, repository.errorConverter)
    }
}
