/*
 * Sends an edited customer under the active account's key and secret, then passes the reply and
 * error converter to the receiving NetworkResponse's handle.
 */
package app.repository

import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.customer.Customer

suspend fun NetworkResponse<Customer>.updateCustomer(repository: DataSources, customerId: Int, customer: Customer) {
    with(repository) {
        val account = dao.getActiveAccount()
        val (key, secret) = ViewUtils.getCredentials(account, context)
        // customerId is the first argument, ahead of the credentials.
        val response = webService.updateCustomer(customerId, key, secret, customer)
        handle(response, errorConverter)
    }
}
