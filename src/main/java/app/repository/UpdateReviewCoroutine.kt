package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.reviews.Review

class UpdateReviewCoroutine(
    private val repository: RepositoryDependencies,
    private val id:Int,
    private val review:Review
) {
    /**
     * Must be assigned before execute, or reading it throws.
     */
    lateinit var scope: NetworkResponse

    suspend fun execute() {
        val account = repository.dao.getActiveAccount()
        val keys = ViewUtils.getApiKeys(account = account, context = repository.context)
        // The review id comes first, then the active account's key and secret, then the body.
        val response = repository.webService.updateProductReview(id, keys.key, keys.secret, review)
        scope.handle(response = response, converter = repository.errorConverter)
    }
}
