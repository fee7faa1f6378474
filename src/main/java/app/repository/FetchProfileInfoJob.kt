/*
 * Loads profile data for the active account from the system-status endpoint, using that account's
 * key and secret. The unprocessed response and the error converter then go to the scope for
 * handling.
 */
package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as getWooAuth
import com.fentadex.woocommerceapp.model.profile.Profile

class FetchProfileInfoJob(
    private val repository: RepositoryDependencies3,
) : suspend NetworkResponse<Profile>.() -> Unit {
    /**
     * @param scope: receives the response together with the repository's error handler
     */
    override suspend operator fun invoke(
        scope: NetworkResponse<Profile>,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getWooAuth(repository.context)
        // The reply is read as a Profile because the scope is typed NetworkResponse<Profile>.
        val response = repository.webService.getSystemStatus(wooAuth.key, wooAuth.secret)
        scope.handle(response, repository.errorConverter)
    }
}
