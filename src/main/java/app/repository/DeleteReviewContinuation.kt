/*
 * Deletes a product review by id with the active account's key and secret, and hands the raw
 * response and failure converter to the receiver's handle. DeleteReviewContinuation is itself a
 * suspend function with a NetworkResponse receiver, so it can be passed where a lambda block is
 * expected.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.network.api.ReviewApi
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.reviews.Review

suspend fun   NetworkResponse<Review>.deleteReviewContinuation(
    accountDao: AccountDao, reviewApi: ReviewApi, convertFailureToDataClass: ConverterWrapper, context: Context, reviewId: Int
) {
    val account = accountDao.getActiveAccount()
    val credentials = account.getCredentials(context)
    val response =
        reviewApi.deleteProductReview(reviewId,credentials.key, credentials.secret)
    handle(
        response,
        convertFailureToDataClass
    )
}

/** The delete request block for [reviewId], as ReviewViewModel runs it. */
class DeleteReviewContinuation(private val repository: RepositoryDependencies, private val reviewId: Int) :
    suspend NetworkResponse<Review>.() -> Unit {
    /**
     * The function type's receiver arrives as the response parameter, and with(repository)
     * supplies dao, webService, errorConverter and context from the dependencies.
     */
    override suspend fun invoke(response: NetworkResponse<Review>) = with(repository) {
        response.deleteReviewContinuation(dao, webService, errorConverter, context, reviewId)
    }
}
