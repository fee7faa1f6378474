/*
 * Handles the tag response on TagActivity. When a response has a result, the activity's dialog is
 * dismissed first; handleResponse then calls FinishOnSuccess on success or DismissDialogAction on
 * error, which shows the dialog again. Both callbacks reach the activity through this observer.
 */
package app.tag.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.tags.Tag
import com.fentadex.woocommerceapp.ui.tag.TagActivity

class TagActivityObserver(val activity: TagActivity) : Observer<NetworkResponse<Tag>> {
    override fun onChanged(tResponse: NetworkResponse<Tag>?) {
        tResponse as NetworkResponse<Tag>
        // Dismiss dialog
        if (tResponse.hasResult()) {
            activity.dialog?.dismiss()
        }
        activity.handleResponse(
            // Result
            response = tResponse,
            // Callback on success
            actionOnSuccess = FinishOnSuccess(
                handler = this
            ),
            action = DismissDialogAction(
                handler = this
            )
        )
    }

}
