/*
 * Simulates a tap on a OneSignal notification by calling handleNotificationOpen with a payload
 * whose custom object carries the test's data, then collects every activity the app starts. An
 * order payload starts MainActivity, which opens OrderActivity; other payloads start
 * SplashActivity. The pushId in the data picks which signed-in shop becomes active, and an unknown
 * pushId leaves the active one. With the fingerprint lock on, the dashboard starts nothing until
 * touch() reports a matching finger.
 */
package com.fentadex.woocommerceapp.ui.home

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.intro.SplashActivity
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import com.onesignal.OneSignal
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** A tap on an order notification opens the order, in the shop it was sent for, behind the fingerprint lock. */
class OrderNotificationTest : HomeTest() {

    /**
     * Turns on the fingerprint feature, hardware detection with one enrolled fingerprint, and the
     * fingerprint preference "ON".
     */
    private fun fingerprintLock() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        get<AppPreferences>().fingerprint = "ON"
    }

    /** OneSignal reports a tap on a notification that carries [data], with the app in the background; returns the screens started for it. */
    private fun tapped(data: JSONObject): List<Intent> {
        // OneSignal keeps its foreground flag across this host's tests; a tap from the tray finds the app in the background.
        OneSignal::class.java.getDeclaredField("foreground").apply { isAccessible = true }.setBoolean(null, false)
        // The custom object's "a" holds the data and "i" the same notification id that is passed
        // to handleNotificationOpen.
        val custom = JSONObject().put("i", "n-1").put("a", data)
        OneSignal.handleNotificationOpen(app, JSONArray().put(JSONObject().put("alert", "New order").put("custom", custom.toString())), false, "n-1")
        // Drains every started activity until none is left, so one tap's list never holds starts
        // from an earlier one.
        idle()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    /** The dashboard started for a tap on a notification that carries [data]. */
    private fun tap(data: JSONObject): Intent? = tapped(data).firstOrNull { it.component?.className == MainActivity::class.java.name }

    /** The user's finger matches. */
    private fun touch(screen: MainActivity) = screen.authManager.onAuthenticationSucceeded(
        BiometricPrompt.AuthenticationResult::class.java.getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(null, 2))

    /**
     * Without the lock only MainActivity is started, and it goes straight on to the order, whose
     * screen shows number 501.
     */
    @Test
    fun withoutTheLockTheNotifiedOrderOpensAtOnce() {
        val id = shop.add("orders", """{"number":"501","status":"processing","total":"9.00"}""").get("id").asInt
        signIn()
        val started = tapped(JSONObject().put("orderId", id).put("type", "order.created").put("pushId", "push-Test"))
        assertEquals(listOf(MainActivity::class.java.name), started.map { it.component?.className })
        val screen = start(MainActivity::class.java, started.single())
        val order = start(OrderActivity::class.java, startedBy(screen, OrderActivity::class.java))
        waitUntil { order.findViewById<TextView>(R.id.tv_info_number_info_order)!!.text.toString() == "501" }
    }

    /**
     * Other is active after the second sign-in, yet the tap with push-Test makes Test active
     * before the dashboard starts; the dashboard shows the lock and starts nothing until the
     * finger matches.
     */
    @Test
    fun opensTheNotifiedOrderInItsShopAfterTheFingerprint() {
        val id = shop.add("orders", """{"number":"501","status":"processing","total":"9.00"}""").get("id").asInt
        signIn()
        signIn("Other", "http://127.0.0.1:9/")
        fingerprintLock()
        // tap() returns null when no MainActivity was started, so the !! fails the test in that
        // case.
        val intent = tap(JSONObject().put("orderId", id).put("type", "order.created").put("pushId", "push-Test"))!!
        assertEquals("Test", get<AccountDao>().getActiveAccountSync()!!.name)
        val screen = start(MainActivity::class.java, intent)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutFingerprint)!!.visibility)
        assertNull(shadowOf(screen).peekNextStartedActivity())
        touch(screen)
        val order = start(OrderActivity::class.java, startedBy(screen, OrderActivity::class.java))
        waitUntil { order.findViewById<TextView>(R.id.tv_info_number_info_order)!!.text.toString() == "501" }
    }

    /**
     * A payload without an order id starts only the splash; an order for push-Nobody keeps Other
     * active and still passes order id 7 along.
     */
    @Test
    fun aNotificationWithoutAnOrderOnlyOpensTheAppAndAnUnknownShopKeepsTheActiveOne() {
        signIn()
        signIn("Other", "http://127.0.0.1:9/")
        val launched = tapped(JSONObject().put("type", "promo"))
        assertEquals(listOf(SplashActivity::class.java.name), launched.map { it.component?.className })

        val intent = tap(JSONObject().put("orderId", 7).put("type", "order.updated").put("pushId", "push-Nobody"))!!
        assertEquals("Other", get<AccountDao>().getActiveAccountSync()!!.name)
        // -1 is the default returned when the extra is missing, so 7 shows the id was actually
        // passed.
        assertEquals(7, intent.getIntExtra("ExtraOrderNotificationId", -1))
    }
}
