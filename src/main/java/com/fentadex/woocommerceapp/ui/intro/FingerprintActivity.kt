/*
 * Splash step that picks between a fingerprint prompt and a loading view, depending on whether a
 * fingerprint preference is stored. After 1200 ms it runs onStartup or initialize to match.
 * onCreate also observes the view model's account, initializes the biometric helper with this
 * activity and makes the animation clickable. The delayed step is held in startupHandler so
 * onDestroy can cancel it before it fires on a destroyed activity.
 */
package com.fentadex.woocommerceapp.ui.intro

import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import app.util.hide
import app.util.show
import app.base.ui.BaseActivity
import app.base.ui.BiometricAuthHelper
import app.ui.intro.AccountObserver
import app.ui.intro.FingerprintClickListener
import app.ui.intro.IntroViewModel
import com.airbnb.lottie.LottieAnimationView
import com.fentadex.woocommerceapp.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FingerprintLambda

class FingerprintActivity : BaseActivity(R.layout.activity_fingerprint) {
    private val fingerprintViewModel: IntroViewModel by viewModel()
    @JvmField val authService = inject<BiometricAuthHelper>()
    private var startupHandler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fingerprintViewModel.account.observe(this, AccountObserver<Any>(this))
        supportActionBar?.hide()
        // authService is a Koin Lazy, so reading value here resolves the helper before initialize
        // is called on it.
        authService.value.initialize(this)
        findViewById<LottieAnimationView>(R.id.lav_fingerprint_splash).setOnClickListener(
            FingerprintClickListener(this)
        )

        // Stored credentials present: show the fingerprint prompt instead of the loading view
        val fn: () -> Unit
        if (fingerprintViewModel.sharedPreferenceRepository.preferences.fingerprint != null) {
            findViewById<LinearLayout>(R.id.ll_fingerprint_splash).show()
            findViewById<LinearLayout>(R.id.ll_loading_splash).hide()
            fn = this::onStartup
        } else {
            findViewById<LinearLayout>(R.id.ll_fingerprint_splash).hide()
            findViewById<LinearLayout>(R.id.ll_loading_splash).show()
            fn = this::initialize
        }
        // Handler() binds to the looper of the calling thread, here the main thread running
        // onCreate. fn is turned into the Runnable that runs once after 1200 ms.
        startupHandler = Handler().apply { postDelayed(fn, 1200) }


    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // startup step.
        startupHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** The fingerprint lock is on: asks for the fingerprint, and MainActivity opens once it matches. */
    fun onStartup() {
        // This call and the one in initialize differ only in the first argument passed to
        // FingerprintLambda.
        FingerprintLambda(0, this).invoke()
    }

    /** No fingerprint lock: straight on to MainActivity. */
    fun initialize() {
        FingerprintLambda(1, this).invoke()
    }
}
