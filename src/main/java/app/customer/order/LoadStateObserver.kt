package app.customer.order

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.util.handleResponse
import app.util.hide
import app.util.show
import app.di.ViewIds
import api.response.NetworkResponse
import com.wang.avi.AVLoadingIndicatorView

/**
 * Observes customer list responses and drives the selecting fragment's views.
 */
class LoadStateObserver<T>(val fragment: SelectCustomerFragment) : Observer<NetworkResponse<T>> {

  override fun onChanged(networkResponse: NetworkResponse<T>) {
    // The avl view is shown whenever a result is present, before handleResponse runs.
    if (networkResponse.hasResult()) {
      fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.avl).show()
    }

    // Success goes to CustomerListUpdateHandler; retry reloads customers through the fragment.
    handleResponse(
        fragment,
        networkResponse,
        handleSuccess = CustomerListUpdateHandler(this),
        handleState = {
          fragment.requireView().findViewById<LinearLayout>(
              ViewIds.layoutDataNotFound
          ).hide()
        },
        tryAgainAction = {
          fragment.reloadCustomers()
        }
    )
  }
}
