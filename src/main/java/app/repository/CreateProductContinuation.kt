/*
 * Sends the stored product to the remote server with the active account's key and secret, then
 * hands the reply to the caller's NetworkResponse.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.products.Product

class CreateProductContinuation(
    private val config: RemoteDataSources,
    private val product: Product,
) : suspend NetworkResponse<Product>.() -> Unit {

    /**
     * Callable as a suspend lambda with a NetworkResponse receiver.
     */
    override suspend fun invoke(networkResponse: NetworkResponse<Product>) {
        val account = config.dao.getActiveAccount()

        val (key, secret) = account.getCredentials(config.context)

        val response = config.webService.createProduct(
            consumerKey = key,
            consumerSecret = secret,
            product = product
        ).apply { networkResponse.handle(this, config.errorConverter) }
    }
}
