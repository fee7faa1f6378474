/*
 * Shows a network error to the user as a toast on the observer's activity.
 */
package app.customer.order

import api.response.NetworkError
import app.util.toast
import com.fentadex.woocommerceapp.R

class NetworkErrorHandler(
    private val observer: OrderResponseObserver<*>,
) : (NetworkError?) -> Unit {
    override fun invoke(error: NetworkError?) {
        // If the error is null or has no message, the general network error string is shown
        // instead.
        observer.activity.toast(
            error?.message ?: observer.activity.getString(R.string.general_network_error)
        )
    }
}
