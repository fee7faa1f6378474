/*
 * Deletes the category with the given id on the web service using the active account's
 * credentials, then passes the response and error converter to the NetworkResponse receiver's
 * handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toConsumerData
import com.fentadex.woocommerceapp.model.category.Category

class DeleteCategoryCoroutine(
    private val repository: CategoryRepository,
    private val categoryId: Int
) : suspend NetworkResponse<Category>.() -> Unit {
    override suspend fun invoke(scope: NetworkResponse<Category>) {
        // Credentials come from whichever account is active at call time.
        val activeAccount = repository.dao.getActiveAccount()
        val consumer = activeAccount.toConsumerData(repository.context)

        val response = repository.webService.deleteCategory(categoryId, consumer.key, consumer.secret)

        scope.handle(response, repository.errorConverter)
    }
}
