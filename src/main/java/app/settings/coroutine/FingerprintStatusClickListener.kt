/*
 * Tells the user, on click, why fingerprint login is unavailable. It shows a toast chosen from the
 * availability that was captured when the listener was created, so later changes on the device are
 * not seen.
 */
package app.settings.coroutine

import android.view.View
import app.base.ui.BiometricAuthHelper
import app.util.ViewUtils
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity

class FingerprintStatusClickListener(
    val activity: SettingsActivity, val fingerprintState: BiometricAuthHelper.FingerprintAvailability
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Missing hardware is reported before missing enrolment. When both are present, an empty
        // message is toasted.
        val message = when {
            !fingerprintState.isHardwareDetected -> activity.getString(R.string.error_settings_fingerprint_not_detected)
            !fingerprintState.hasEnrolledFingerprints -> activity.getString(R.string.error_settings_fingerprint_not_found)
            else -> ""
        }

        ViewUtils.toast(activity, message)
    }
}
