/*
 * Hands each webhook activation response to the activity's response handler, with a callback that
 * discards the webhook and an ActivationFailureToast bound to this observer.
 */
package app.ui.home

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.webhook.WebHook
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.handleResponse as showResponse

internal class NotificationResultObserver(val activity: MainActivity): Observer<NetworkResponse<WebHook>> {
    override fun onChanged(p0: NetworkResponse<WebHook>) {
        activity.showResponse(p0, false, IgnoreBatchResponse, ActivationFailureToast(this))
    }
}
