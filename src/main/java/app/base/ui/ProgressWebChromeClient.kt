/*
 * Drives the activity's loading bar from web page progress: fades it in while loading, updates its
 * value and hides it at completion.
 */
package app.base.ui

import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.common.WebViewActivity
import app.util.ViewUtils

class ProgressWebChromeClient(private val activity: WebViewActivity): WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Fades in only below 100 and when not already visible, so repeated progress callbacks
        // don't restart the fade.
        if (newProgress < 100 && activity.findViewById<ProgressBar>(ViewIds.loading).visibility != View.VISIBLE)
            ViewUtils.fadeIn(activity.findViewById<ProgressBar>(ViewIds.loading), 100L)
        // Animated setProgress needs API 24; older devices set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            activity.findViewById<ProgressBar>(ViewIds.loading).setProgress(newProgress, true)
        else activity.findViewById<ProgressBar>(ViewIds.loading).progress = newProgress
        if (newProgress == 100) {
            // Reset to 0 before fading out so the next load starts from an empty bar.
            activity.findViewById<ProgressBar>(ViewIds.loading).progress = 0
            ViewUtils.fadeOut(activity.findViewById<ProgressBar>(ViewIds.loading))
        }
    }
}
