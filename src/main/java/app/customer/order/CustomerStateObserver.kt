/*
 * Observes customer save results for ConfirmCustomerFragment and, on success, stores the returned
 * customer in the fragment and rebinds its views.
 */
package app.customer.order

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import api.response.Response
import com.fentadex.woocommerceapp.model.customer.Customer

class CustomerStateObserver(
    private val fragment: ConfirmCustomerFragment
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any) {
        // The cast expects each emitted value to be a NetworkResponse of Customer; responses that
        // are not a success leave the shown customer unchanged.
        val response = (it as NetworkResponse<Customer>)
        when (response.response) {
            is Response.Success -> {
                fragment.customer = response.data
                fragment.bindCustomer()
            }
            else -> Unit
        }

    }
}
