/*
 * Runs biometric authentication through the activity's authManager, with a callback that will
 * later call onSuccess, an OrderOpener.
 */
package app.ui.home

import com.fentadex.woocommerceapp.ui.home.MainActivity

class BiometricAuthAction(val activity: MainActivity, val onSuccess: OrderOpener): () -> Unit {
    override fun invoke() { startAuthentication() }

    fun startAuthentication() = activity.authManager.authenticate(BiometricAuthCallback(this))
}
