package app.repository

import api.response.NetworkResponse

/**
 * Credentials come from the active account on every call; handle maps the response using
 * converter.
 */
suspend fun NetworkResponse.deleteProduct(repository: ProductRepository, productId: Int) {
    val account = repository.dao.getActiveAccount()
    val (key, secret) = ViewUtils.keysFor(account, repository.context)
    val response = repository.productApi.deleteProduct(productId, key, secret)
    handle(response,repository.converter)
}
