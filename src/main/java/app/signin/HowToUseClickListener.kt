/*
 * Any view this listener is attached to opens the fixed guide address through openUrl, with the QR
 * sign-in activity as context.
 */
package app.signin

import android.view.View
import app.util.openUrl
import com.fentadex.woocommerceapp.ui.signin.QRSignInActivity

/** Opens the how-to-use page. */
class HowToUseClickListener(private val activity: QRSignInActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        openUrl(activity, "https://storeapp.example/how-to-use/")
    }
}
