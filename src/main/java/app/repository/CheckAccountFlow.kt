package app.repository

import api.response.NetworkResponse
import app.common.model.ApiUrls
import api.response.handle
import com.fentadex.woocommerceapp.model.reviews.Review
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use case representation of an account check process used with sign in.
 *
 * Checks whether a URL is a woocommerce store by requesting the
 * 'products/reviews' endpoint with the given credentials.
 *
 * @param repository of [AccountRepository]
 */
class CheckAccountFlow(
    private val repository: AccountRepository,
    private val baseUrl: String,
    private val consumerKey: String,
    private val consumerSecret: String
) {
    /**
     * Requests an account, converts the response, then emits.
     *
     * @param collector receiving the handled response
     */
    suspend fun emitCheckAccount(
        collector: FlowCollector<NetworkResponse<List<Review>?>>
    ): Unit {
        // Set before the request, so the shared base URL changes even if the check fails.
        ApiUrls.baseUrl = baseUrl
        // Appended directly, so baseUrl needs a trailing slash: "shop/" gives
        // "shop/wp-json/wc/v3/products/reviews".
        val urlPath = "wp-json/wc/v3/products/reviews"
        "$baseUrl$urlPath".let { url ->
            val fullUrl = "$url?consumer_key=$consumerKey&consumer_secret=$consumerSecret"
            repository.webService.getReviews(fullUrl)
                .let { response ->
                    collector.handle(response, repository.errorConverter)
                }
        }
    }
}
