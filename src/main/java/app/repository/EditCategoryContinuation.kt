package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.category.Category

/**
 * Updates the Category on remote server for the active Account.
 *
 * @param categoryId - the category id.
 * @param category - the category to be edited, with new data.
 */
class EditCategoryContinuation(
    private val repositoryContext: CategoryRepository,
    private val categoryId: Int,
    private val category: Category
) : suspend NetworkResponse<Category>.() -> Unit {

    /**
     * The active account is read at invoke time, so the credentials match the account active then.
     */
    override suspend fun invoke(networkResponse: NetworkResponse<Category>) {
        val account = repositoryContext.dao.getActiveAccount()

        // Key comes first and secret second, as getCredentials returns them.
        val (key, secret) = account.getCredentials(repositoryContext.context)

        // Success and error are both reported through networkResponse.handle, using the
        // repository's error converter.
        val response = repositoryContext.webService.updateCategory(
            id = categoryId,
            key = key,
            secret = secret,
            category = category
        ).apply { networkResponse.handle(this, repositoryContext.errorConverter) }
    }
}
