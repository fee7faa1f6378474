/*
 * Fetches one order by id: the active account's key and secret go with the id to the order
 * service, and the receiver's handle gets the raw response along with the failure converter.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.network.api.OrderApi
import app.util.getCredentials as toConsumerData
import com.fentadex.woocommerceapp.model.order.Order

suspend fun  NetworkResponse<Order>.fetchOrderContinuation(
     accountDao: AccountDao, orderApi: OrderApi, convertFailureToDataClass: ConverterWrapper, context: Context, orderId: Int
) {
    val account = accountDao.getActiveAccount()
    val credentials = account.toConsumerData(context)
    val response =
        orderApi.getOrder(orderId,credentials.key, credentials.secret)
    handle(
        response,
        convertFailureToDataClass
    )
}
