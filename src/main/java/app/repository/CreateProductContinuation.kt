package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.products.Product

class CreateProductContinuation(
    private val config: ProductRepository,
    private val product: Product,
) {

    /**
     * Credentials come from the account active at invoke time, not at construction.
     */
    suspend fun invoke(networkResponse: NetworkResponse) {
        val account = config.dao.getActiveAccount()

        val (key, secret) = account.getCredentials(config.context)

        // The outcome reaches the caller only through networkResponse.handle.
        val response = config.webService.createProduct(
            woocommerceKey = key,
            woocommerceSecret = secret,
            product = product
        ).apply { networkResponse.handle(this, config.errorConverter) }
    }
}
