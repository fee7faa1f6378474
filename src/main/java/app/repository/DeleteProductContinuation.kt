/*
 * Deletes a product by id using the active account's key and secret, then passes the reply and
 * error converter to handle on the receiving response.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as keysFor
import com.fentadex.woocommerceapp.model.products.Product

suspend fun NetworkResponse<Product>.deleteProduct(repository: RemoteDataSources, productId: Int) {
    val account = repository.dao.getActiveAccount()
    val (key, secret) = account.keysFor(repository.context)
    val response = repository.webService.deleteProduct(productId, key, secret)
    handle(response,repository.errorConverter)
}

/**
 * Captures the repository and product id so the delete can run later as an extension on a
 * response.
 */
class DeleteProductContinuation(private val repository: RemoteDataSources, private val productId: Int) :
    suspend NetworkResponse<Product>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Product>) = response.deleteProduct(repository, productId)
}
