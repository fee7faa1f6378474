/*
 * Requests one page of a product's variations for the active account. The raw API response goes to
 * the NetworkResponse argument, which interprets it with the configured error converter.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toApiCredentials
import com.fentadex.woocommerceapp.model.products.Variation

internal class FetchVariationsCoroutine(
    private val config: RemoteDataSources,
    private val productId: Int,
    private val page: Int,
    private val perPage: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (NetworkResponse<List<Variation>>) -> Unit {

    override suspend operator fun invoke(
        coroutine: NetworkResponse<List<Variation>>
    ) {

        // The account is looked up on every invocation, so the request follows whichever account
        // is current.
        val account = config.dao.getActiveAccount()
        val (consumerKey, consumerSecret) = account.toApiCredentials(config.context)
        // page and perPage pass through unchanged, so the caller chooses and checks the paging
        // values.
        val response = config.webService.listProductVariations(productId, consumerKey, consumerSecret, page, perPage)
        coroutine.handle(response, config.errorConverter)
    }
}
