package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.common.model.ApiService

/**
 * Requests sales between after and before for the active account; both bounds are passed through
 * as given strings.
 */
suspend fun NetworkResponse<*>.fetchSalesTotalsContinuation(
    accountDao: AccountDao, apiService: ApiService, convertFailureToDataClass: ConverterWrapper,
    context: Context, before: String, after: String
) {
    val consumer = accountDao.getActiveAccount().toConsumerData(context)
    val response = apiService.getSalesByDate(
        consumerKey = consumer.key, consumerSecret = consumer.secret,
        before = before, after = after
    )
    handle(
        response,
        convertFailureToDataClass
    )
}
