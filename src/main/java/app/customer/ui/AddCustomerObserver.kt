/*
 * Handles the result of a customer-creation request for AddCustomerActivity. When hasResult() is
 * true, the add button's loading state is stopped. The response then goes to handleResponse. On
 * success the activity finishes with the returned customer, or with an empty Customer if data is
 * null. Two exact server messages become short toasts and any other error shows the generic
 * network message. Retry submits the form again.
 */
package app.customer.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse
import app.util.toast as showToast
import app.util.stopLoading
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity

class AddCustomerObserver<T>(private val activity: AddCustomerActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Only the generic argument is unchecked, so this observer must watch LiveData of
        // NetworkResponse<Customer>; any other value type throws here.
        val response = t as NetworkResponse<Customer>

        if (response.hasResult()) {
            val addCustomer = activity.findViewById<CircularProgressButton>(ViewIds.btnAdd)
            addCustomer.stopLoading(activity)
        }

        activity.handleResponse(
                response,
                false,
                onSuccess = {
                    AddCustomerActivity.run { activity.finishWithCustomer(response.data ?: Customer()) }
                },
                onError = {
                    if (it?.message == "An account is already registered with your email address. <a href=\"#\" class=\"showlogin\">Please log in.</a>") {
                        // The server text is compared verbatim, markup included, so any change in
                        // its wording falls to the generic error branch.
                        activity.showToast("Email already exists")
                    } else if (it?.message == "An account is already registered with that username. Please choose another.") {
                        activity.showToast("Username already exists")
                    } else {
                        val message = activity.getString(R.string.general_network_error)
                        activity.showToast(message)
                    }
                },
                onRetry = {
                    AddCustomerActivity.run { activity.validateAndSubmit() }
                }
        )
    }
}
