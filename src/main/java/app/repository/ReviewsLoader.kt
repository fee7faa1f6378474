package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.reviews.Review

/**
 * fetch list of product reviews
 * @param repository
 * @param page
 * @param pageSize
 */

internal suspend fun NetworkResponse<List<Review>>.loadReviews(repository: RepositoryDependencies, page: Int,
                                              pageSize: Int) {
    // Credentials come from whichever account is active when called.
    val account = repository.dao.getActiveAccount()
    val credentials = account.getCredentials(repository.context)

    // The page and size are passed through unchecked.
    val response = repository.webService.listProductReviewsPaged(credentials.key,
            credentials.secret, page, pageSize)

    handle(response, repository.errorConverter)
}

/** The request block for one page of reviews, as ReviewPagerFactory runs it. */
class ReviewsLoader(private val repository: RepositoryDependencies, private val page: Int, private val pageSize: Int) :
    suspend NetworkResponse<List<Review>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<Review>>) = response.loadReviews(repository, page, pageSize)
}
