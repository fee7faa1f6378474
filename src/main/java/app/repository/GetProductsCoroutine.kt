package app.repository

import api.response.NetworkResponse

private suspend fun NetworkResponse.fetchProducts(
    config: RepositoryConfig,
    page: Int,
    limit: Int
) {
    val account = config.dao.getActiveAccount()
    val keys = ViewUtils.getApiCredentials(account, config.context)
    // page and limit go to the API unchanged, with no range check here.
    val resp = config.productApi.listProductsPaged(keys.key, keys.secret, page, limit)
    handle(resp, config.converter)
}
