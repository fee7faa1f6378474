/*
 * Reacts to a request that ends a customer's life in CustomerActivity. Once a result exists, the
 * delete dialog is dismissed. On success, the activity's customer is flagged deleted and returned
 * with RESULT_OK under "ExtraCustomer" before the activity finishes. Retry reopens the dialog.
 */
package app.customer.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.CustomerActivity

class CustomerResponseObserver<T>(private val activity: CustomerActivity):Observer<T> {
    override fun onChanged(t: T) {
        val response = t as NetworkResponse<Customer>

        if (response.hasResult()) {
            activity.deleteDialog?.dismiss()
        }

        activity.handleResponse(
                response = response,
                onSuccess = {
                    activity.customer?.deleted = true
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("ExtraCustomer", activity.customer))
                    activity.finish()
                },
                onRetry = {
                    activity.deleteDialog?.showIn(activity)
                }
        )
    }

}
