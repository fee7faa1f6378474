package app.repository

import api.response.NetworkResponse

class GetOrdersCoroutine(
    private val repository: WebServiceRepository,
    private val page:Int,
    private val pageSize:Int
) {
    /**
     * Must be assigned before execute, or reading it throws.
     */
    lateinit var scope: NetworkResponse

    suspend fun execute() {
        val account = repository.accountDao.getActiveAccount()
        val keys = ViewUtils.getApiKeys(account = account, context = repository.context)
        // The active account's keys authenticate the call, and page and pageSize pass through
        // unchanged.
        val response = repository.webService.listOrdersPaged(keys.key,keys.secret, page, pageSize)
        scope.handle(response = response, converter = repository.errorConverter)
    }
}
