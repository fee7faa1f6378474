package app.repository

import api.response.NetworkResponse

/**
 * fetch list of product reviews
 * @param repository
 * @param page
 * @param pageSize
 */

internal suspend fun <T> NetworkResponse<T>.loadReviews(repository: ReviewRepository, page: Int,
                                              pageSize: Int) {
    // Credentials come from whichever account is active when called.
    val account = repository.dao.getActiveAccount()
    val credentials = account.consumerCredentials(repository.context)

    // The page and size are passed through unchecked.
    val response = repository.webService.listProductReviewsPaged(credentials.first,
            credentials.second, page, pageSize)

    handle(response, repository.errorConverter)
}
