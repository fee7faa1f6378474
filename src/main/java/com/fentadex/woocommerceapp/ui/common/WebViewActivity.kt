/*
 * Hosts a web page inside the app. createIntent stores the URL and a flag asking for a warning.
 * onCreate registers a finish receiver, shows the warning unless the stored answer already says it
 * was understood, tints the progress bar and sets up the web view before loading the URL. The
 * lifecycle callbacks forward resume, pause and destroy to the web view, and Back walks the page
 * history before closing the activity.
 */
package com.fentadex.woocommerceapp.ui.common

import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.widget.ProgressBar
import app.di.ViewIds
import app.base.ui.AccountViewModel
import app.base.ui.ActivityFinishReceiver
import app.base.ui.BaseActivity
import app.base.ui.ExternalLinkWebViewClient
import app.base.ui.ProgressWebChromeClient
import app.base.ui.WebViewFlagSetter
import app.base.ui.sheet.WebWarningDialog
import app.util.isTrue as orFalse
import com.fentadex.woocommerceapp.R
import im.delight.android.webview.AdvancedWebView
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewActivity : BaseActivity(R.layout.activity_web_view), WebWarningDialog.WebWarningListener {

    val viewModelLazy: AccountViewModel by viewModel()

    /** The warning's answer, stored for this and later pages; also from a warning the system recreated. */
    override fun onUnderstandChanged(checked: Boolean) = WebViewFlagSetter(this)(checked)


    private val receiver = ActivityFinishReceiver()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        receiver.activity = this
        receiver.action = WebViewActivity::class.java.name
        // The action is this class's full name, so only broadcasts sent with that exact action
        // reach the receiver. onDestroy unregisters it through the same activity reference.
        registerReceiver(receiver, IntentFilter(receiver.action))

        setupToolbar(getString(R.string.app_name), findViewById<Toolbar>(ViewIds.toolbar))

        // This is null when there is no intent and false when the extra is absent. createIntent
        // always sets it to true.
        val showDialog = intent?.getBooleanExtra("ExtraDialog", false)

        if (showDialog.orFalse() && !viewModelLazy.storage.webWarningUnderstand) {
            // The answer comes back through onUnderstandChanged, which a recreated warning reaches too.
            val dialog = WebWarningDialog()
            dialog.show(supportFragmentManager, "wwd")
        }

        with(findViewById<ProgressBar>(ViewIds.loading)) {
            // SRC_ATOP colors only the pixels the drawable already paints, so the bar keeps its
            // shape but takes the button color.
            progressDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this@WebViewActivity, R.color.colorButton1),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        with(findViewById<AdvancedWebView>(ViewIds.webView)) {
            this?.settings?.run {
                javaScriptEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                domStorageEnabled = true
            }
            // These clients are set before loadUrl, so the first page load already goes through
            // them.
            this?.webViewClient = ExternalLinkWebViewClient(this@WebViewActivity)
            this?.webChromeClient = ProgressWebChromeClient(this@WebViewActivity)

            val url = intent?.getStringExtra("ExtraUrl")
            // A missing or empty URL leaves the web view blank instead of calling loadUrl.
            if (!url.isNullOrEmpty()) {
                this?.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the web view here ends its page work when the activity goes away.
        findViewById<AdvancedWebView>(ViewIds.webView).destroy()
        receiver.activity?.unregisterReceiver(receiver)
    }

    override fun onBackPressed() {
        // Back pages through the web history first. The activity closes only when there is nothing
        // left to go back to.
        if (findViewById<AdvancedWebView>(ViewIds.webView).canGoBack()) {
            findViewById<AdvancedWebView>(ViewIds.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<AdvancedWebView>(ViewIds.webView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<AdvancedWebView>(ViewIds.webView).onPause()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: AppCompatActivity, url: String?): Intent {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("ExtraUrl", url)
            // Every intent built here asks for the warning, but onCreate skips it once the stored
            // answer is true.
            intent.putExtra("ExtraDialog", true)
            return intent
        }


        @JvmStatic
        fun checkActivity(activity: WebViewActivity) {

        }
    }

}
