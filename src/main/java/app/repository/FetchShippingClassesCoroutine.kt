package app.repository

import api.response.NetworkResponse
import d1.i.a.c.d0.g

suspend fun NetworkResponse<List<ShippingClassY>, WPError>.fetchShippingClasses(
    repository: ProductRepository
) {
    val account = repository.dao.getActiveAccount()
    // API key and secret of the account
    val credentials = g.J(account, repository.context)
    repository.webService.listShippingClasses(
        credentials.key,
        credentials.secret
    ).also {
        // The result is handed to handle on this receiver; the function itself returns nothing.
        handle(
            it,
            repository.errorConverter
        )
    }
}
