package app.repository

import app.api.response.ResponseScope

class GetCustomersJob(
    private val repository: RemoteDataSources,
    private val page: Int,
    private val perPage: Int,
) {
    /**
     * @param scope: receives the response together with the repository's error handler
     */
    suspend operator fun invoke(
        scope: ResponseScope,
    ) {
        val activeAccount = repository.dao.getActiveAccount()
        val wooAuth = activeAccount.getWooAuth(repository.context)
        // Newest registered customers come first; page and perPage pass through unchanged, so
        // paging is up to the caller.
        val response = repository.webService.listCustomers(
            wooAuth.key,
            wooAuth.secret,
            perPage = perPage,
            page = page,
            order = "desc",
            orderBy = "registered_date",
        )
        scope.handleResponse(response, repository.errorHandler)
    }
}
