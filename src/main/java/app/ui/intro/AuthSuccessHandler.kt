package app.ui.intro

import android.content.Intent
import androidx.biometric.BiometricPrompt
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.intro.FingerprintActivity

/** Runs when the fingerprint matches: MainActivity opens and the fingerprint screen goes. */
class AuthSuccessHandler(private val activity: FingerprintActivity) : (BiometricPrompt.CryptoObject?) -> Unit {
    override fun invoke(cryptoObject: BiometricPrompt.CryptoObject?) {
        activity.startActivity(Intent(activity, MainActivity::class.java), null)
        activity.finish()
    }
}
