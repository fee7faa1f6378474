package app.tag.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

/** Observer implementation for [TagViewModel.editResult] */
class ResponseObserver(val sheet: TagEditSheet) : Observer<NetworkResponse> {

    override fun onChanged(tResponse: NetworkResponse?) {
        // This cast throws on null, so editResult must never emit a null value.
        tResponse as NetworkResponse
        // Revert back button to initial state
        if (tResponse.hasResult()) {
            (sheet.findCachedView(R.id.btnUpdate) as CircularProgressButton?)
                ?.revertAnimation(sheet.requireContext())
        }
        // General response handler
        sheet.handleResponse(
            // Result
            response = tResponse,
            // On success
            actionOnSuccess = ResponseSuccessHandler(this, response = tResponse),
            // On error
            action = RetryAction(this)
        )
    }
}
