package app.order.edit

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import com.fentadex.woocommerceapp.R

class ResultObserver(private val fragment: OrderEditSheet) : Observer<NetworkResponse?> {
    override fun onChanged(response: NetworkResponse?) {
        // Null is skipped, so posting null below to clear the result does not trigger another
        // round of handling.
        response?.let {
            if (it.hasResult()) {
                fragment.submitButton?.i(ResetButtonBackgroundAction(fragment))
            }
            ViewUtils.P0(
                fragment.requireContext(),
                it, false,
                OrderSavedHandler(this),
                {
                    ViewUtils.A2(
                        fragment,
                        fragment.getString(R.string.general_network_error)
                    )
                },
                SubmitUpdateAction(this)
            )
            // Clear the handled result once processing is done.
            fragment.viewModel.resultLiveData.postValue(null)
        }
    }
}
