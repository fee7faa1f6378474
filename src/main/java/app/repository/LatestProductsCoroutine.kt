package app.repository

import api.response.NetworkResponse

suspend fun ProductRepository.LatestProductsCoroutine(
    networkCallback: NetworkResponse<List<SmallProductResponse>, ErrorResponse>
) {
    val account = dao.getActiveAccount()
    ViewUtils.getCredentials(account, context).let { (key, secret) ->
        webService.listProducts(key, secret, 3).also {
            networkCallback.handle(it, errorConverter)
        }
    }
}
