/*
 * After authentication, waits 500 ms, then shows the activity's root layout and hides the
 * fingerprint layout. Handler() with no argument binds to the current thread's looper, which is
 * the main one because the callback posts this Runnable with runOnUiThread.
 */
package app.ui.home

import android.os.Handler
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.show
import app.util.invisible
import kotlinx.android.synthetic.main.activity_main.*

class DelayedLayoutReveal(val callback: BiometricAuthCallback) : Runnable {
    override fun run() {
        Handler().postDelayed({
            val layoutRoot: FrameLayout = callback.action.activity.layoutRoot
            layoutRoot.show()

            val layoutFingerprint: LinearLayout = callback.action.activity.layoutFingerprint
            layoutFingerprint.invisible()
        }, 500)
    }
}
