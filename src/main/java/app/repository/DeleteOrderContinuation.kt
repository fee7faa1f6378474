/*
 * Deletes one order on the remote store. The receiver extension looks up the active account,
 * derives its key and secret, sends the delete call and passes the raw result and the failure
 * converter to the receiver's handle. deleteOrder runs that block through runRequest with the
 * repository's dao, service, converter and context.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.network.api.OrderApi
import app.util.getCredentials as toConsumerData
import app.util.runRequest
import com.fentadex.woocommerceapp.model.order.Order

suspend fun  NetworkResponse<Order>.deleteOrderContinuation(
      accountDao: AccountDao, orderApi: OrderApi, convertFailureToDataClass: ConverterWrapper, context: Context, orderId: Int
    ) {
        // The account is read on every call, so a change of active account changes whose key and
        // secret the next delete sends.
        val account = accountDao.getActiveAccount()
        val credentials = account.toConsumerData(context)
        val response =
            orderApi.deleteOrder(orderId,credentials.key, credentials.secret)
        handle(
            response,
            convertFailureToDataClass
        )
    }

/** Deletes the order for good (OrderViewModel.deleteOrder). */
suspend fun WebServiceRepository.deleteOrder(orderId: Int): NetworkResponse<Order> =
    runRequest { deleteOrderContinuation(dao, webService, errorConverter, context, orderId) }
