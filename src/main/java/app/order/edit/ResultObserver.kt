/*
 * Reacts to each order-update response on the edit sheet: it restores the submit button once a
 * result exists, then passes the response to ViewUtils.handleResponse with save, error-toast and
 * update callbacks, and finally clears the result.
 */
package app.order.edit

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order

class ResultObserver(val fragment: OrderEditSheet) : Observer<NetworkResponse<Order>?> {
    override fun onChanged(response: NetworkResponse<Order>?) {
        response?.let {
            if (it.hasResult()) {
                fragment.submitButton?.revertAnimation { fragment.submitButton?.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sh_btn) }
            }
            ViewUtils.handleResponse(
                fragment.requireContext(),
                it, false,
                OrderSavedHandler(this),
                {
                    ViewUtils.toast(
                        fragment,
                        fragment.getString(R.string.general_network_error)
                    )
                },
                SubmitUpdateAction(this)
            )
            // Posting null resets the LiveData, and the null that comes back through onChanged is
            // skipped by the let, so each response is handled once.
            fragment.viewModel.updateResult.postValue(null)
        }
    }
}
