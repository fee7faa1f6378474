package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toApiCredentials

internal class FetchVariationsCoroutine(
    private val config: ProductRepository,
    private val productId: Int,
    private val page: Int,
    private val perPage: Int,
) {

    /**
     * Requests one page of variations for productId with the active account's credentials and
     * passes the response to coroutine.
     */
    suspend operator fun invoke(
        coroutine: NetworkResponse<Any>
    ) {

        val account = config.dao.getActiveAccount()
        val (consumerKey, consumerSecret) = account.toApiCredentials(config.context)
        val response = config.api.listProductVariations(productId, consumerKey, consumerSecret, page, perPage)
        coroutine.handle(response, config.converter)
    }
}
