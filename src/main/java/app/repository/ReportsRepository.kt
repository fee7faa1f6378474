/*
 * Fetches sales totals and top sellers from the web service, each request signed with the active
 * account's key and secret. Both methods give runRequest a block that reads the active account
 * from the dao, derives credentials with the context, calls the service and passes the raw
 * response with the error converter to handle.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.common.model.ApiService
import app.util.getCredentials as toCredentials
import app.util.runRequest as buildNetworkResponse
import com.fentadex.woocommerceapp.model.report.SalesTotal
import com.fentadex.woocommerceapp.model.report.TopSellers

class ReportsRepository(
    val webService: ApiService,
    val dao: AccountDao,
    val context: Context,
    val errorConverter: ConverterWrapper,
) {
    suspend fun fetchSalesTotals(period: String?): NetworkResponse<List<SalesTotal>> {
        return buildNetworkResponse {
            val account = dao.getActiveAccount()
            val (key, secret) = account.toCredentials(context)
            // The nullable period goes to the service unchanged, with no default here.
            val response = webService.getSalesByPeriod(key, secret,period)
            handle(response, errorConverter)
        }
    }

    suspend fun fetchTopSellers(period: String?): NetworkResponse<List<TopSellers>> {
        return buildNetworkResponse {
            val account = dao.getActiveAccount()
            val (key, secret) = account.toCredentials(context)
            val response = webService.getTopSellers(key, secret,period)
            handle(response, errorConverter)
        }
    }
}
