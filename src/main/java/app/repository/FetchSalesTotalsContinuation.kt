/*
 * Loads sales totals for a date range using the active account's key and secret, and hands the raw
 * result and failure converter to the receiver's handle. FetchSalesTotalsContinuation holds the
 * range and a ReportsRepository and acts as the request block itself.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.common.model.ApiService
import app.util.getCredentials
import com.fentadex.woocommerceapp.model.report.SalesTotal

suspend fun NetworkResponse<List<SalesTotal>>.fetchSalesTotalsContinuation(
    accountDao: AccountDao, apiService: ApiService, convertFailureToDataClass: ConverterWrapper,
    context: Context, before: String, after: String
) {
    val consumer = accountDao.getActiveAccount().getCredentials(context)
    // The before parameter is sent as dateMin and after as dateMax; through the class, start fills
    // before and end fills after, so start becomes dateMin and end becomes dateMax.
    val response = apiService.getSalesByDate(
        key = consumer.key, secret = consumer.secret,
        dateMin = before, dateMax = after
    )
    handle(
        response,
        convertFailureToDataClass
    )
}

/** The sales-by-date request block from [start] to [end] (YYYY-MM-DD), as the reports view model runs it. */
class FetchSalesTotalsContinuation(
    private val repository: ReportsRepository, private val start: String, private val end: String,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null
) :
    suspend NetworkResponse<List<SalesTotal>>.() -> Unit {
    override suspend fun invoke(response: NetworkResponse<List<SalesTotal>>) = with(repository) {
        response.fetchSalesTotalsContinuation(dao, webService, errorConverter, context, start, end)
    }
}
