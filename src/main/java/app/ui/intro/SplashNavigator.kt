/*
 * Chooses the screen after the splash: a stored seenIntro value leads to FingerprintActivity,
 * otherwise to IntroActivity. Either way the splash finishes afterwards.
 */
package app.ui.intro

import android.content.Intent
import com.fentadex.woocommerceapp.ui.intro.FingerprintActivity
import com.fentadex.woocommerceapp.ui.intro.IntroActivity
import com.fentadex.woocommerceapp.ui.intro.SplashActivity

internal class SplashNavigator(private val activity: SplashActivity): Runnable {
    override fun run() {
        if (
            activity
                .viewModel
                .sharedPreferenceRepository
                .preferences
                .seenIntro != null
        ) {
            // The account termination check runs only on the path for users who have already seen
            // the intro.
            activity.viewModel.checkForAccountTermination()
            activity.startActivity(Intent(activity, FingerprintActivity::class.java), null)
        } else {
            activity.startActivity(Intent(activity, IntroActivity::class.java), null)
        }
        // Runs on both branches, so the splash never stays in the back stack.
        activity.finish()

    }
}
