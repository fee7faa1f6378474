/*
 * Handles each network response for the customer list in SelectCustomerFragment. It first hides
 * the loading indicator once a result is present, then passes the response to handleResponse. A
 * success goes to a CustomerListUpdateHandler built around this observer. An error hides the
 * not-found layout. A retry asks the fragment to reload its customers.
 */
package app.customer.order

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.util.handleResponse
import app.util.hide
import app.util.show
import app.di.ViewIds
import api.response.NetworkResponse
import com.wang.avi.AVLoadingIndicatorView

class LoadStateObserver<T : List<*>>(val fragment: SelectCustomerFragment) : Observer<NetworkResponse<T>> {

  override fun onChanged(networkResponse: NetworkResponse<T>) {
    // The avl view is hidden whenever a result is present, before handleResponse runs.
    if (networkResponse.hasResult()) {
      fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.avl).hide()
    }

    fragment.handleResponse(
        networkResponse,
        onSuccess = CustomerListUpdateHandler(this),
        onError = {
          fragment.requireView().findViewById<LinearLayout>(
              ViewIds.layoutDataNotFound
          ).hide()
        },
        onRetry = {
          fragment.reloadCustomers()
        }
    )
  }
}
