/*
 * Turns the biometric switch into a stored flag: checking it stores "ON" only when
 * fingerprintHelper reports that biometrics can be used, and any other change sets the stored
 * value to null.
 */
package app.settings.coroutine

import android.widget.CompoundButton
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity

class BiometricSwitchListener(
    val activity: SettingsActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && activity.fingerprintHelper.canUseBiometrics()) {
            val sharedStorage = activity.viewModel.sharedStorage
            sharedStorage.fingerprint = "ON"
        } else {
            activity.viewModel.sharedStorage.fingerprint = null
        }
    }
}
