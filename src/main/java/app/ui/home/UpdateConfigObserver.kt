/*
 * Reacts to a remote config load. On success, it runs MainActivity.checkForUpdate as the config
 * directs and may stop Smartlook recording. Any other state runs the update check with true.
 */
package app.ui.home

import androidx.lifecycle.Observer
import app.repository.state.State
import com.smartlook.sdk.smartlook.Smartlook
import com.fentadex.woocommerceapp.model.firebase.RemoteConfigs
import com.fentadex.woocommerceapp.ui.home.MainActivity

internal class UpdateConfigObserver<T>(private val activity: MainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val state = t as State<*>
        when (state) {
            is State.Success -> {
                val configs = state.data as RemoteConfigs
                val updateOptional = configs.isUpdateOptional
                // Only the values 0 and 1 trigger a check, passing false and true. Any other value
                // runs no update check.
                when (updateOptional) {
                    0L -> {
                        MainActivity.checkForUpdate(activity, false)
                    }
                    1L -> {
                        MainActivity.checkForUpdate(activity, true)
                    }
                }
                // Recording is stopped only when smartLookRecord is false.
                if (!configs.smartLookRecord) {
                    Smartlook.stopRecording()
                }
            }
            else -> {
                MainActivity.checkForUpdate(activity, true)
            }
        }
    }
}
