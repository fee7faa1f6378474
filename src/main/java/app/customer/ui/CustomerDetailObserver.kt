/*
 * Binds a loaded customer into CustomerActivity only when the response wraps Response.Success.
 * Other states are ignored, and data is passed on as is.
 */
package app.customer.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import api.response.Response
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.CustomerActivity

class CustomerDetailObserver<T> (private val activity: CustomerActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val response = t as NetworkResponse<Customer>

        if (response.response is Response.Success<*>) {
            val customer = response.data
            activity.bindCustomer(customer)
        }
    }
}
