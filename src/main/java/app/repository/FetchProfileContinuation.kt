/*
 * Requests a single product by id with the active account's credentials, and the continuation
 * class captures repository and id to run this later on a response.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as keysFor
import com.fentadex.woocommerceapp.model.products.Product

suspend fun NetworkResponse<Product>.fetchProfile(repository: RemoteDataSources, userId: Int) {
    val account = repository.dao.getActiveAccount()
    val (key, secret) = account.keysFor(repository.context)
    // userId is the product id handed in by the continuation and goes to getProduct unchanged.
    val response = repository.webService.getProduct(userId, key, secret)
    handle(response,repository.errorConverter)
}

/** Fetches one product (the file's function keeps its first name). */
class FetchProfileContinuation(private val repository: RemoteDataSources, private val productId: Int) :
    suspend NetworkResponse<Product>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<Product>) = response.fetchProfile(repository, productId)
}
