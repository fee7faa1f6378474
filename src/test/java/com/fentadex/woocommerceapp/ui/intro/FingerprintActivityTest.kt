package com.fentadex.woocommerceapp.ui.intro

import android.os.Looper
import android.view.View
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J4: a returning user passes the splash and the fingerprint screen to MainActivity. */
class FingerprintActivityTest : CctTest() {

    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun fromSplash(): FingerprintActivity {
        val splash = start(SplashActivity::class.java)
        later(1000)
        return start(FingerprintActivity::class.java, startedBy(splash, FingerprintActivity::class.java))
    }

    @Test
    fun returningUserReachesMainScreen() {
        signIn()
        val screen = fromSplash()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_loading_splash)!!.visibility)
        later(1200)
        startedBy(screen, MainActivity::class.java)
    }

    @Test
    fun withTheLockOnTheFingerprintIsAskedFor() {
        signIn()
        get<AppPreferences>().fingerprint = "ON"
        val screen = fromSplash()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_fingerprint_splash)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loading_splash)!!.visibility)
    }

    @Test
    fun aForcedLogoutRemovesTheAccount() {
        signIn()
        FirebaseDatabase.getInstance().reference.child("users").child("push-Test").child("uid-Test")
            .child("forceLogout").setValue("true")
        fromSplash()
        waitUntil { get<AccountDao>().getActiveAccountSync() == null }
        assertNull(get<AccountDao>().getActiveAccountSync())
    }
}
