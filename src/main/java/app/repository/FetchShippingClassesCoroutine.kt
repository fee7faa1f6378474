/*
 * Lists the shop's shipping classes with the active account's key and secret. The service result
 * and the error converter are passed to handle on the receiving response.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.products.ShippingClass

suspend fun NetworkResponse<List<ShippingClass>>.fetchShippingClasses(
    repository: RemoteDataSources
) {
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = ViewUtils.getCredentials(account, repository.context)
    repository.webService.listShippingClasses(
        credentials.key,
        credentials.secret
    ).also {
        handle(
            it,
            repository.errorConverter
        )
    }
}
