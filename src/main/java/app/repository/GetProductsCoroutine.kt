/*
 * Fetches one page of products with the active account's keys and hands the response to handle
 * with the error converter. The class captures page and limit so the fetch can run as a receiver
 * block.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.products.Product

private suspend fun NetworkResponse<List<Product>>.fetchProducts(
    config: RemoteDataSources,
    page: Int,
    limit: Int
) {
    val account = config.dao.getActiveAccount()
    val keys = ViewUtils.getCredentials(account, config.context)
    // Page and limit are forwarded unchanged; no bounds check happens here.
    val resp = config.webService.listProductsPaged(keys.key, keys.secret, page, limit)
    handle(resp, config.errorConverter)
}

class GetProductsCoroutine(private val config: RemoteDataSources, private val page: Int, private val limit: Int) :
    suspend NetworkResponse<List<Product>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<Product>>) = response.fetchProducts(config, page, limit)
}
