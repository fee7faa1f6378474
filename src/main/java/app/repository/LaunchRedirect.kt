/*
 * Routes the app at launch. With no active account it opens SplashActivity; otherwise it reports
 * the active account to analytics and opens MainActivity.
 */
package app.repository

import android.content.Intent
import app.di.ServiceLocator
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.intro.SplashActivity

class LaunchRedirect(val host:AccountRepository) : Runnable{

    override fun run() {
        val account = host.dao.getActiveAccountSync()
        if (account == null) {
            // CLEAR_TASK combined with NEW_TASK starts the activity as the root of a fresh task,
            // dropping any existing activities, and NEW_TASK lets a non-Activity context start it.
            val intent = Intent(host.context, SplashActivity::class.java)
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) }

            host.context.startActivity(intent, null)
        } else {
            ServiceLocator.Analytics.onAccountActive()
            val intent = Intent(host.context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            host.context.startActivity(intent, null)
        }
    }

}
