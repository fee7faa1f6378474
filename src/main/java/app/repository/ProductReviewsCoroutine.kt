package app.repository

import api.response.NetworkResponse

private suspend fun NetworkResponse.fetchProductReviews(
    config: RepositoryConfig,
    productId: Int
) {
    val account = config.dao.getActiveAccount()
    // Credentials are read from the active account on every call, never cached here.
    val keys = ViewUtils.getApiCredentials(account, config.context)
    val resp = config.productApi.listProductReviews(productId, keys.key, keys.secret)
    // Both success and error responses go through handle with config.converter.
    handle(resp, config.converter)
}
