/*
 * Web view client that catches page loads whose URL starts with the app's custom scheme, hands
 * them to the system as a view intent and stops the web view's own load. Other pages load
 * normally, and each finished page calls WebViewActivity.checkActivity.
 */
package app.base.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fentadex.woocommerceapp.ui.common.WebViewActivity
import app.util.ViewUtils

class ExternalLinkWebViewClient(private val activity: WebViewActivity): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        WebViewActivity.checkActivity(activity)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Hand links with the app's own scheme over to the system
        if (ViewUtils.isTrue(url?.startsWith("storeapp://"))) {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url)}
            activity.startActivity(intent)
            view?.stopLoading()
        } else super.onPageStarted(view, url, favicon)
    }

}
