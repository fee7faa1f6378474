/*
 * Shows a splash screen that takes one of two paths depending on whether a stored agreement flag
 * is set. If the flag is set, the activity waits briefly and then runs SplashNavigator. If not, it
 * shows the first-splash panel and wires the privacy, terms and agree clicks to
 * SplashClickListener, which tells them apart by its index. The pending callback is kept in a
 * field so onDestroy can cancel it.
 */
package com.fentadex.woocommerceapp.ui.intro

import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.BaseActivity
import unnamed.SplashClickListener
import app.di.ViewIds
import app.ui.intro.IntroViewModel
import app.ui.intro.SplashNavigator
import app.util.ViewUtils
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {val viewModel by viewModel<IntroViewModel>()

    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val prefs = viewModel.sharedPreferenceRepository.preferences
        // Any non-null value counts as set, whatever it holds; null sends the user to the
        // agreement panel.
        if (prefs.agreeChecked != null) {

            val secondSplash: LinearLayout? = findViewById(ViewIds.ll_first_splash)
            secondSplash?.let { ViewUtils.hide(it) }

            val handler = Handler()
            // The delay is 1000 ms; Handler() binds to the calling thread's looper, which here is
            // the main thread.
            handler.postDelayed(SplashNavigator(this), 1000)
            this.handler = handler
        } else {
            val logoImage: ImageView = findViewById(ViewIds.iv_logo_second_splash)
            ViewUtils.hide(logoImage)

            val firstSplash: LinearLayout = findViewById(ViewIds.ll_first_splash)

            ViewUtils.show(firstSplash)

            val privacy: TextView = findViewById(ViewIds.iv_privacy_policy_splash)
            val terms: TextView = findViewById(ViewIds.iv_terms_conditions_splash)
            val agree: Button = findViewById(ViewIds.btn_agree_splash)

            privacy.setOnClickListener(SplashClickListener(0, this))
            terms.setOnClickListener(SplashClickListener(1, this))
            agree.setOnClickListener(SplashClickListener(2, this))
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, so SplashNavigator cannot fire
        // after the activity is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }
}
