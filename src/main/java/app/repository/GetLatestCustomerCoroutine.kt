package app.repository

import api.response.NetworkResponse

class GetLatestCustomerCoroutine(
    private val dataSources: DataSources,
) {

    suspend operator fun invoke(result: NetworkResponse<List<Customer>>) {
        val account = dataSources.cacheDao.getActiveAccount()
        val consumerKey = ViewUtils.getConsumerData(account, dataSources.appContext)
        // Fixed query: 3 customers ordered by registered_date, descending, so the newest
        // registrations come first.
        val response = dataSources.webService.listCustomersByOrder(
            consumerKey.key,
            consumerKey.secret,
            3,
            "registered_date",
            "desc"
        )
        result.handle(response, dataSources.errorConverter)
    }
}
