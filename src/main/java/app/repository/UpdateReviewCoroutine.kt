/*
 * Updates one product review by id using the active account's credentials and passes the result to
 * NetworkResponse's handle. It reads the DAO, web service and converter from
 * RepositoryDependencies.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.reviews.Review

class UpdateReviewCoroutine(
    private val repository: RepositoryDependencies,
    private val id:Int,
    private val review:Review
) : suspend NetworkResponse<Review>.() -> Unit {
    lateinit var scope: NetworkResponse<Review>

    /**
     * The receiver of the extension function type arrives as this parameter. It is stored in scope
     * before execute, which reads it.
     */
    override suspend fun invoke(response: NetworkResponse<Review>) {
        scope = response
        execute()
    }

    suspend fun execute() {
        val account = repository.dao.getActiveAccount()
        val keys = ViewUtils.getCredentials(account = account, context = repository.context)
        val response = repository.webService.updateProductReview(id, keys.key, keys.secret, review)
        scope.handle(httpResponse = response, converter = repository.errorConverter)
    }
}
