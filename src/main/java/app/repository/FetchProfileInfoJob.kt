package app.repository

import app.api.response.ResponseScope

class FetchProfileInfoJob(
    private val repository: ProfileRepository,
) {
    /**
     * @param scope: receives the response together with the repository's error handler
     */
    suspend operator fun invoke(
        scope: ResponseScope,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getWooAuth(repository.context)
        // Profile info comes from the store's system status, using the active account's key and
        // secret.
        val response = repository.webService.getSystemStatus(wooAuth.key, wooAuth.secret)
        scope.handleResponse(response, repository.errorHandler)
    }
}
