/*
 * Shows the support chat as a web page by loading a URL from a string resource into the layout's
 * web view, with JavaScript on.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.base.ui.BaseActivity
import com.fentadex.woocommerceapp.R

/**
 * The support chat: the support page in a web view. Settings opens it.
 */
class ChatsActivity : BaseActivity(R.layout.activity_chats) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.txt_settings_chat), findViewById<Toolbar>(R.id.toolbar))
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps the links the page follows inside this web view instead
            // of handing them to a browser app.
            webViewClient = WebViewClient()
            loadUrl(getString(R.string.txt_chat_support_url))
        }
    }
}
