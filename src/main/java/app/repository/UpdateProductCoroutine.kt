package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.products.Product

/**
 * Sends the product under the active account's key and secret; handle processes the outcome.
 */
internal suspend fun NetworkResponse.updateProduct(
    config: RepositoryConfig,
    id: Int,
    product: Product
) {
    val account = config.accountDao.getActiveAccount()
    val auth = account.getCredentials(config.context)
    config.productApi.updateProduct(
        id, auth.key, auth.secret, product
    ).handle(config.errorConverter)
}
