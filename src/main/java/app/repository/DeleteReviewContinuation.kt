package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.network.api.ReviewApi

/**
 * Deletes the product review with reviewId using credentials read from the active account at call
 * time.
 */
suspend fun   NetworkResponse<*>.deleteReviewContinuation(
    accountDao: AccountDao, reviewApi: ReviewApi, convertFailureToDataClass: ConverterWrapper, context: Context, reviewId: Int
) {
    val account = accountDao.getActiveAccount()
    val credentials = account.toConsumerData(context)
    val response =
        reviewApi.deleteProductReview(reviewId,credentials.key, credentials.secret)
    handle(
        response,
        convertFailureToDataClass
    )
}
