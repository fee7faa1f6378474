package app.repository

import api.response.NetworkResponse

/**
 * Uses the active account's key pair for this page request, then passes the response to handle
 * with errorConverter.
 */
suspend fun NetworkResponse.getCategories(repositories: CategoryRepository, page: Int, pageSize: Int) {
    val account = repositories.dao.getActiveAccount()
    val (key,secret) = ViewUtils.keysFor(account, repositories.context)
    val response = repositories.webService.getCategories(key= key,secret = secret,page= page,pageSize = pageSize)
   handle(response, repositories.errorConverter)
}
