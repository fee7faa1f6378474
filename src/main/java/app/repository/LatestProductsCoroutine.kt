/*
 * Fetches products from listProducts with a fixed count argument of 3, using the active account's
 * credentials, and forwards the response to a NetworkResponse callback. The class exposes that
 * call as a suspend receiver function.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.products.Product

/** The block runRequest runs for the dashboard's latest three products. */
class LatestProductsCoroutine(private val repository: RemoteDataSources) : suspend NetworkResponse<List<Product>>.() -> Unit {
    /**
     * The call on the repository resolves to the extension function below.
     */
    override suspend fun invoke(response: NetworkResponse<List<Product>>) = repository.LatestProductsCoroutine(response)
}

suspend fun RemoteDataSources.LatestProductsCoroutine(
    networkCallback: NetworkResponse<List<Product>>
) {
    val account = dao.getActiveAccount()
    ViewUtils.getCredentials(account, context).let { (key, secret) ->
        webService.listProducts(key, secret, 3).also {
            networkCallback.handle(it, errorConverter)
        }
    }
}
