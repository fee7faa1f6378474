/*
 * On click, leaves the intro for SignInActivity and finishes it so Back does not return to the
 * intro.
 */
package app.ui.intro

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.intro.IntroActivity
import com.fentadex.woocommerceapp.ui.signin.SignInActivity

class IntroSkipClickListener(private val activity: IntroActivity): View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, SignInActivity::class.java), null)
        activity.finish()
    }
}
