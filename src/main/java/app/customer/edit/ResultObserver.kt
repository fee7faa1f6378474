/*
 * Handles each update result posted by the dialog's view model. It reverts the button once a
 * result exists, routes the response to the success, error or retry actions, and then clears it.
 */
package app.customer.edit

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse as showResponse
import com.fentadex.woocommerceapp.model.customer.Customer

class ResultObserver<T : Customer>(val dialog: BaseCustomerEditDialog) : Observer<NetworkResponse<T>?>
{

    override fun onChanged(t: NetworkResponse<T>?)
    {
        t?.let {
            if (it.hasResult())
            {
                // Revert button appearance
                dialog.submitButton?.revertAnimation(ResetButtonBackgroundAction(dialog))
            }

            dialog.requireContext().showResponse(
                it,
                false,
                onSuccess = DismissAndNotifyAction(this),
                onError = NetworkErrorAction(this),
                onRetry = RetrySubmitAction(this)
            )

            // Reset value of LiveData
            dialog.viewModel.mutableUpdateResult.postValue(null)
        }
    }

}
