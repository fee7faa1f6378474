/*
 * After authentication succeeds, opens the order through onSuccess, then runs the delayed layout
 * reveal on the UI thread.
 */
package app.ui.home

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(val action: BiometricAuthAction) : (BiometricPrompt.CryptoObject?) -> Unit {
    override fun invoke(cryptoObject: BiometricPrompt.CryptoObject?) {
        action.onSuccess()
        action.activity.runOnUiThread(DelayedLayoutReveal(this))
    }
}
