/*
 * Sends an edited product for id to the server; UpdateProductCoroutine holds the arguments and,
 * invoked on a NetworkResponse, runs updateProduct, which uses the active account's key and secret
 * and lets handle set the response.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.products.Product

internal suspend fun NetworkResponse<Product>.updateProduct(
    config: RemoteDataSources,
    id: Int,
    product: Product
) {
    val account = config.dao.getActiveAccount()
    val auth = account.getCredentials(config.context)
    config.webService.updateProduct(
        id, auth.key, auth.secret, product
    ).let { handle(it, config.errorConverter) }
}

class UpdateProductCoroutine(
    private val config: RemoteDataSources,
    private val id: Int,
    private val product: Product
) : suspend NetworkResponse<Product>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Product>) = response.updateProduct(config, id, product)
}
