/*
 * Shows the customer list's not-found layout whenever it is called, ignoring the NetworkError it
 * receives; CustomerListObserver hands it to ViewUtils.handleResponse.
 */
package app.customer.ui

import android.widget.LinearLayout
import app.di.ViewIds
import api.response.NetworkError
import app.util.ViewUtils

class CustomerEmptyStateHandler(
    private val observer: CustomerListObserver<*>
) : (NetworkError?) -> Unit {
    override fun invoke(p1: NetworkError?) {
        ViewUtils.show(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_customer_list))
    }

}
