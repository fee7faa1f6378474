package app.repository

import api.response.NetworkResponse

/**
 * Reads credentials from the active account and passes the response to handle with converter.
 */
suspend fun NetworkResponse.fetchProfile(repository: ProductRepository, userId: Int) {
    val account = repository.dao.getActiveAccount()
    val (key, secret) = ViewUtils.keysFor(account, repository.context)
    val response = repository.productApi.getProduct(userId, key, secret)
    handle(response,repository.converter)
}
