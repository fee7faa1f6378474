/*
 * After a successful sign-in, plays the login animation, closes the bottom sheet and logs a
 * Firebase Analytics sign_up event with method api_key. It then opens the main screen when the
 * session manager reports not available, and otherwise shows the photo source dialog.
 */
package app.signin

import android.os.Bundle
import app.base.ui.sheet.PhotoSourceDialog
import com.google.firebase.analytics.FirebaseAnalytics

class SignInSuccessAction(private val holder: ResponseObserver): (List<@JvmSuppressWildcards Any>) -> Unit {
    override fun invoke(networkResponses: List<@JvmSuppressWildcards Any>) {
        holder.activity.loginAnimation?.playAnimation()
        holder.activity.bottomSheetDialog?.dismiss()
        FirebaseAnalytics.getInstance(holder.activity).logEvent("sign_up", Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, "api_key")
        })
        if (!holder.activity.sessionManager.value.getAvailability().isAvailable()) {
            holder.activity.openMainScreen()
        } else {
            PhotoSourceDialog().show(holder.activity.supportFragmentManager,null)
        }
    }
}
