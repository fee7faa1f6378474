/*
 * Starts SplashActivity, advances the main looper 1000 ms, then starts the FingerprintActivity it
 * launched and checks what that screen shows or starts next. later() moves the looper's clock, so
 * the screens' timed steps run without real waiting. A forced logout is set up by writing
 * forceLogout "true" under users/push-<name>/uid-<name> in Firebase before the splash runs.
 */
package com.fentadex.woocommerceapp.ui.intro

import android.os.Looper
import android.view.View
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.home.HomeTest
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A returning user passes the splash and the fingerprint screen to MainActivity. */
class FingerprintActivityTest : HomeTest() {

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
        // Without the lock, the loading view shows, and 1200 ms later MainActivity is started.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_loading_splash)!!.visibility)
        later(1200)
        startedBy(screen, MainActivity::class.java)
    }

    @Test
    fun withTheLockOnTheFingerprintIsAskedFor() {
        signIn()
        // With the preference "ON", the fingerprint view replaces the loading view.
        get<AppPreferences>().fingerprint = "ON"
        val screen = fromSplash()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_fingerprint_splash)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_loading_splash)!!.visibility)
    }

    @Test
    fun aForcedLogoutRemovesTheAccount() {
        // The only account is forced out, so no active account remains.
        signIn()
        FirebaseDatabase.getInstance().reference.child("users").child("push-Test").child("uid-Test")
            .child("forceLogout").setValue("true")
        fromSplash()
        waitUntil { get<AccountDao>().getActiveAccountSync() == null }
        assertNull(get<AccountDao>().getActiveAccountSync())
    }

    @Test
    fun aForcedLogoutWithTwoShopsEndsOnTheRemainingShopsDashboard() {
        // A customer in the shop gives the remaining shop's dashboard a row to show. Gone is
        // signed in last, so it is active until the forced logout removes it and Remaining takes
        // its place.
        shop.add("customers", """{"first_name":"Cus","last_name":"Lee","email":"c@example.com"}""")
        signIn("Remaining")
        // Another name than the other tests' (the database stand-in keeps their listeners).
        signIn("Gone", "http://127.0.0.1:9/")
        FirebaseDatabase.getInstance().reference.child("users").child("push-Gone").child("uid-Gone")
            .child("forceLogout").setValue("true")
        val screen = fromSplash()
        waitUntil { get<AccountDao>().getActiveAccountSync()?.name == "Remaining" }
        later(1200)
        val home = start(MainActivity::class.java, startedBy(screen, MainActivity::class.java))
        waitUntil { texts(home, R.id.rv_latest_customers_main_activity, R.id.tv_name_latest_customers) == listOf("Cus Lee") }
    }
}
