/*
 * Shows the about screen: sets the toolbar title, then fills the description with a formatted
 * string that holds this app's installed version name.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.ui.BaseActivity
import com.fentadex.woocommerceapp.R

/**
 * About the app: its name, version and what it does. Settings opens it.
 */
class AboutActivity : BaseActivity(R.layout.activity_about) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.txt_settings_about_us), findViewById<Toolbar>(R.id.toolbar))
        // versionName can be null, and orEmpty turns that into an empty string so formatting still
        // works.
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        findViewById<TextView>(R.id.tvDescription).text = getString(R.string.txt_about_version, version)
    }
}
