/*
 * Drives a TagEditSheet from the edit response. Once a response carries a result, the update
 * button's loading animation is reverted so it can be pressed again. handleResponse then sends
 * success to ResponseSuccessHandler and errors to RetryAction; both keep this observer to reach
 * the sheet, and the success handler also keeps the response itself.
 */
package app.tag.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.handleResponse
import app.util.revertAnimation

/** Observer implementation for [TagViewModel.editResult] */
class ResponseObserver(val sheet: TagEditSheet) : Observer<NetworkResponse<Tag>> {

    override fun onChanged(tResponse: NetworkResponse<Tag>?) {
        // Smart-casts the nullable parameter to non-null so the calls below need no null checks.
        tResponse as NetworkResponse<Tag>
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
