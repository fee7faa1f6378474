/*
 * Reacts to each delete-account response. When a result is present, it hides the loading
 * indicator, shows the delete row and colours its text red. Every response, with or without a
 * result, then goes to handleResponse with a webhook sink that does nothing, IgnoreErrorCallback
 * and DeleteAccountAction.
 */
package app.settings.coroutine

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.webhook.WebHook
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity
import api.response.NetworkResponse
import app.util.ViewUtils
import app.di.ViewIds
import app.util.handleResponse

class DeleteAccountStateObserver<T : NetworkResponse<WebHook>?>(
    val activity: SettingsActivity
) : Observer<T> {

    override fun onChanged(response: T) {
        // The response must not be null, because the !! check throws on a null value.
        if (response!!.hasResult()) {
            val avlSettings = activity.findViewById<AVLoadingIndicatorView>(ViewIds.avlSettings)
            ViewUtils.hide(avlSettings)

            val rl_delete_settings = activity.findViewById<RelativeLayout>(ViewIds.rl_delete_settings)
            ViewUtils.show(rl_delete_settings)
            val tv_delete_settings = activity.findViewById<AppCompatTextView>(ViewIds.tv_delete_settings)
            tv_delete_settings.setTextColor(
                ContextCompat.getColor(
                    activity, android.R.color.holo_red_dark
                )
            )
        }
        // Runs for every response. Errors passed to IgnoreErrorCallback are dropped without any
        // effect.
        activity.handleResponse<WebHook>(
            response, false,
            DeleteSettingsWebHookSink,
            IgnoreErrorCallback,
            DeleteAccountAction(this), null
        )
    }
}
