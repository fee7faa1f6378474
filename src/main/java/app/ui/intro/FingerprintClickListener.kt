/*
 * On click, asks the activity's auth service to authenticate; only inside its callback does it
 * open MainActivity and finish the fingerprint screen.
 */
package app.ui.intro

import android.content.Intent
import android.view.View
import app.base.ui.BiometricAuthHelper
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.intro.FingerprintActivity

class FingerprintClickListener(private val activity: FingerprintActivity): View.OnClickListener {
    override fun onClick(view: View) {
        activity.authService.value.authenticate { _ ->
            activity.startActivity(Intent(activity, MainActivity::class.java), null)
            // Finishing removes this screen from the back stack.
            activity.finish()
        }
    }
}
