/*
 * Wraps BiometricPrompt for a fragment activity and reports whether fingerprint hardware and
 * enrolled fingerprints exist. initialize has to run before any other call, because it sets the
 * lateinit prompt, prompt info and keyguard manager. authenticate stores the success callback and
 * shows the prompt only when hardware and an enrolled fingerprint are both present. The helper is
 * itself the prompt callback: success passes the result's crypto object to the stored callback,
 * while errors and failures are dropped.
 */
package app.base.ui

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity
import com.fentadex.woocommerceapp.R
import java.util.concurrent.Executors

class BiometricAuthHelper : BiometricPrompt.AuthenticationCallback() {

    /**
     * Filled in by initialize. Calling getAvailability before that throws anyway, since
     * keyguardManager is lateinit.
     */
    private var fingerprintManager: FingerprintManagerCompat? = null
    private lateinit var keyguardManager: KeyguardManager
    private lateinit var biometric: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Set by authenticate and kept for every later success until the next authenticate call
     * replaces it.
     */
    private var successCallback: ((BiometricPrompt.CryptoObject?) -> Unit)? = null
    private var failureCallback: (() -> Unit)? = null
    private var errorCallback: ((Int, CharSequence) -> Unit)? = null

    private val authenticationCallback = object : FingerprintManagerCompat.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
            super.onAuthenticationSucceeded(result)
            successCallback?.invoke(null)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            failureCallback?.invoke()
        }

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
            super.onAuthenticationError(errMsgId, errString)
            errorCallback?.invoke(errMsgId, errString ?: "")
        }
    }

    fun initialize(
        activity: FragmentActivity,
        promptConfig: PromptConfig = PromptConfig(
            activity.getString(R.string.txt_fingerprint_fingerprint_dialog_title),
            description = activity.getString(R.string.txt_fingerprint_fingerprint_dialog_description),
            negativeButton = activity.getString(R.string.txt_fingerprint_fingerprint_dialog_button)
        )
    ) {
        fingerprintManager = FingerprintManagerCompat.from(activity)
        keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val biometricManager = BiometricManager.from(activity)

        // Prompt callbacks run on this single-thread executor rather than the main thread, so a
        // success callback that touches views has to switch threads itself.
        biometric = BiometricPrompt(
            activity,
            Executors.newSingleThreadExecutor(),
            this
        )

        // The builder rejects an empty negative button text, so a PromptConfig left with
        // negativeButton "" makes build throw.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptConfig.title)
            .setSubtitle(promptConfig.subtitle)
            .setDescription(promptConfig.description)
            .setNegativeButtonText(promptConfig.negativeButton)
            .build()
    }

    fun authenticate(onSuccess: (BiometricPrompt.CryptoObject?) -> Unit) {
        successCallback = onSuccess

        // If either check fails, the prompt is not shown and the stored callback is not invoked.
        // Keyguard security plays no part in this check.
        if (getAvailability().isAvailable()) {
            biometric.authenticate(promptInfo)
        }
    }

    fun getAvailability() = FingerprintAvailability(
        fingerprintManager?.isHardwareDetected ?: false,
        keyguardManager.isKeyguardSecure,
        fingerprintManager?.hasEnrolledFingerprints() ?: false
    )

    /**
     * Same test as isAvailable plus an API 23 (M) minimum.
     */
    fun canUseBiometrics(): Boolean {
        val availability = getAvailability()
        return availability.isHardwareDetected && availability.hasEnrolledFingerprints && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * The crypto object is null here because authenticate calls the prompt without one.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        successCallback?.invoke(result.cryptoObject)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // ignored
    }

    override fun onAuthenticationFailed() {
        // ignored
    }

    data class PromptConfig(
        var title: String = "",
        var subtitle: String? = null,
        var description: String? = null,
        var negativeButton: String = ""
    )

    data class FingerprintAvailability(
        val isHardwareDetected: Boolean,
        val isKeyguardSecure: Boolean,
        val hasEnrolledFingerprints: Boolean
    ) {
        fun isAvailable(): Boolean {
            return isHardwareDetected && hasEnrolledFingerprints
        }
    }
}
