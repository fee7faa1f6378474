/*
 * Runs paged searches for orders and for products, each inside runRequest (imported as
 * safeApiCall). Both methods follow the same path: read the active account, derive key and secret
 * with the context, send the query, status, page number and limit to the web service, and pass the
 * response with the error converter to handle. Only the endpoint, the status name and the result
 * type differ between them.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.common.model.ApiService
import app.util.getCredentials as toConsumerData
import app.util.runRequest as safeApiCall
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product

class SearchRepository(
    private val dao: AccountDao,
    private val context: Context,
    private val webService: ApiService,
    private val errorConverter: ConverterWrapper
) {

    suspend fun searchOrders(
        searchQuery: String,
        pageNumber: Int,
        limit: Int,
        orderStatus: String?
    ): NetworkResponse<List<Order>> {
        return safeApiCall {
            // The account is read inside the request, so switching the active account affects the
            // next search.
            val activeAccount: Account = dao.getActiveAccount()
            val consumer = activeAccount.toConsumerData(context)
            val response = webService.getOrders(
                consumer.key,
                consumer.secret,
                searchQuery,
                orderStatus ?: "any",
                pageNumber,
                limit
            )
            handle(response, errorConverter)
        }
    }

    suspend fun searchProducts(
        searchQuery: String,
        pageNumber: Int,
        limit: Int,
        productStatus: String?
    ): NetworkResponse<List<Product>> {
        return safeApiCall {
            val activeAccount: Account = dao.getActiveAccount()
            val consumer = activeAccount.toConsumerData(context)
            val response = webService.getProducts(
                consumer.key,
                consumer.secret,
                searchQuery,
                productStatus ?: "any",
                pageNumber,
                limit
            )
            handle(response, errorConverter)
        }
    }
}
