/*
 * Loads the reviews of one product with the active account's keys and passes the response to
 * handle for conversion. The class stores the product id so that invoke can run the fetch.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.reviews.Review

private suspend fun NetworkResponse<List<Review>>.fetchProductReviews(
    config: RemoteDataSources,
    productId: Int
) {
    val account = config.dao.getActiveAccount()
    val keys = ViewUtils.getCredentials(account, config.context)
    // Keys follow the product id here, in the order the API expects.
    val resp = config.webService.listProductReviews(productId, keys.key, keys.secret)
    handle(resp, config.errorConverter)
}

class ProductReviewsCoroutine(private val config: RemoteDataSources, private val productId: Int) :
    suspend NetworkResponse<List<Review>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<Review>>) = response.fetchProductReviews(config, productId)
}
