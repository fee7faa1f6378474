package app.repository

import api.response.NetworkResponse

/**
 * Nothing is returned; handle applies the converter to the call's outcome.
 */
internal suspend fun NetworkResponse.deleteCustomer(dataSources: DataSources, id: Int) {
    val account = dataSources.cacheDao.getActiveAccount()
    val auth = account.getCredentials(dataSources.appContext)
    dataSources.webService.deleteCustomer(
        id, auth.key, auth.secret
    ).handle(dataSources.errorConverter)
}
