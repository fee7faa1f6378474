package app.repository

import api.response.NetworkResponse
import api.response.handle
import app.util.getCredentials as buildCredentials
import com.fentadex.woocommerceapp.model.reviews.Review
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a request to a woocommerce store's wc-api for product
 * reviews, limited to three items.
 *
 * @param repository providing the account DAO, web service and error converter
 */
class LatestReviewsFlow(
    private val repository: RepositoryDependencies
) : suspend NetworkResponse<List<Review>>.() -> Unit {
    /** As the block runRequest runs: the emitted response becomes this one. */
    override suspend fun invoke(result: NetworkResponse<List<Review>>) =
        emitLatestReviews(FlowCollector { result.response = it.response })

    /**
     * Emit the latest reviews to the UI.
     *
     * @param collector of [NetworkResponse]s
     */
    suspend fun emitLatestReviews(
        collector: FlowCollector<NetworkResponse<List<Review>>>
    ) {
        // The active account is read on every call, so switching accounts affects the next
        // request.
        val account = repository.dao.getActiveAccount()
        val credentials = account.buildCredentials(repository.context)
        // perPage = 3 caps the list at three reviews; the handled response reaches the collector.
        repository.webService.listProductReviewsLimited(
            consumerKey = credentials.key,
            consumerSecret = credentials.secret,
            perPage = 3
        ).let { response ->
            collector.handle(response, repository.errorConverter)
        }
    }
}
