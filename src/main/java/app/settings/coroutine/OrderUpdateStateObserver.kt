/*
 * Handles update-order webhook responses. When a response has a result, it shows the update-order
 * switch and hides the loader. Every response then goes to handleResponse with a sink that does
 * nothing and EnableOrderUpdateSwitchAction, so that path can turn the setting on.
 */
package app.settings.coroutine

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.webhook.WebHook
import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity
import api.response.NetworkResponse
import app.util.ViewUtils
import app.di.ViewIds
import app.util.handleResponse

class OrderUpdateStateObserver<T : NetworkResponse<WebHook>?>(
    val activity: NotificationSettingsActivity
) : Observer<T> {

    override fun onChanged(response: T) {
        // A null response throws here.
        if (response!!.hasResult()) {
            ViewUtils.show(activity.findViewById<SwitchCompat>(ViewIds.switchUpdateOrder))
            val avlSettings = activity.findViewById<AVLoadingIndicatorView>(ViewIds.avlSettings)
            // The loader may be missing from this layout, so it is hidden only when found.
            avlSettings?.let { ViewUtils.hide(it) }
        }

        activity.handleResponse<WebHook>(
            response, false,
            OrderUpdateWebHookSink,
            null,
            EnableOrderUpdateSwitchAction(this),
            null
        )
    }
}
