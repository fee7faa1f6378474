/*
 * Drives the settings screens under Robolectric against the shop server that ShopTest starts for
 * each test, and checks what their switches, radio buttons and rows write to the active account,
 * to AppPreferences and to the shop. The small helpers read and rewrite the active account between
 * clicks, so each test signs in before it starts a screen. Work that runs on other threads is
 * awaited with waitUntil, which keeps running the main looper, while idle only drains what is
 * already posted to it.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import testsupport.ShopTest

class SettingsActivityTest : ShopTest() {

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its listeners are attached before the test clicks anything.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type, Intent(app, type)).setup().get()

    /**
     * The !! makes a missing view fail the test at once, as a NullPointerException, rather than
     * later at the click.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Reads the database anew on every call, so a condition passed to waitUntil sees writes made
     * by the screen's background work.
     */
    private fun account(): Account = get<AccountDao>().getActiveAccountSync()!!

    /**
     * Applies the change to a fresh copy of the active account and blocks until the update is
     * written, so a screen started on the next line already reads the new values.
     */
    private fun store(change: Account.() -> Unit) = runBlocking { get<AccountDao>().update(account().apply(change)) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notificationsCreateAndDeleteTheOrderWebHooks() {
        signIn()
        // Both switches start off, so the first click on each of them turns it on and asks the
        // shop for a webhook.
        store { isCreateOrderNotificationEnabled = false; isUpdateOrderNotificationEnabled = false }
        val screen = start(NotificationSettingsActivity::class.java)
        screen.view<SwitchCompat>(R.id.switchCreateOrder).performClick()
        // An id of -1 means that no webhook is stored; the request runs off the main thread, hence
        // the wait.
        waitUntil { account().addOrderWebHookId != -1 }
        screen.view<SwitchCompat>(R.id.switchUpdateOrder).performClick()
        waitUntil { account().updateOrderWebHookId != -1 }
        val created = shop.get("webhooks", account().addOrderWebHookId)!!
        assertEquals("order.created", created.get("topic").asString)
        assertEquals("order.updated", shop.get("webhooks", account().updateOrderWebHookId)!!.get("topic").asString)
        assertTrue(account().isCreateOrderNotificationEnabled && account().isUpdateOrderNotificationEnabled)

        // The id is taken before the click because turning the switch off sets it back to -1, as
        // the wait below checks.
        val createdId = account().addOrderWebHookId
        screen.view<SwitchCompat>(R.id.switchCreateOrder).performClick()
        waitUntil { account().addOrderWebHookId == -1 }
        assertNull(shop.get("webhooks", createdId))
        assertFalse(account().isCreateOrderNotificationEnabled)

        val updatedId = account().updateOrderWebHookId
        screen.view<SwitchCompat>(R.id.switchUpdateOrder).performClick()
        waitUntil { account().updateOrderWebHookId == -1 }
        assertNull(shop.get("webhooks", updatedId))
    }

    @Test
    fun notificationsReEnableAStoredWebHook() {
        signIn()
        // The shop already holds a disabled order.created webhook, and the account holds its id.
        // Turning the switch on must make that webhook active again, and the size check below
        // shows that no second webhook was added.
        val hook = shop.add("webhooks", """{"name":"old","topic":"order.created","status":"disabled","delivery_url":"https://x.example/"}""")
        store { addOrderWebHookId = hook.get("id").asInt; isCreateOrderNotificationEnabled = false }
        start(NotificationSettingsActivity::class.java).view<SwitchCompat>(R.id.switchCreateOrder).performClick()
        waitUntil { account().isCreateOrderNotificationEnabled }
        assertEquals("active", shop.get("webhooks", hook.get("id").asInt)!!.get("status").asString)
        assertEquals(1, shop.all("webhooks").size)
    }

    @Test
    fun aRefusedWebHookOffersARetry() {
        signIn()
        // The encrypted secret is kept so that the account can be given it back before the retry.
        val secret = account().consumerSecret
        // With a wrong secret the shop refuses the request, which should leave no webhook and the
        // switch's flag still off.
        store { isCreateOrderNotificationEnabled = false; consumerSecret = SecurityUtils.encrypt("cs_wrong", app) }
        val screen = start(NotificationSettingsActivity::class.java)
        screen.view<SwitchCompat>(R.id.switchCreateOrder).performClick()
        waitUntil { retry(screen) != null }
        assertTrue(shop.all("webhooks").isEmpty())
        assertFalse(account().isCreateOrderNotificationEnabled)
        // The secret is restored before the retry is clicked, so that the second request is
        // accepted.
        store { consumerSecret = secret }
        retry(screen)!!.performClick()
        waitUntil { account().isCreateOrderNotificationEnabled }
        // single() fails unless the shop holds exactly one webhook, and that webhook's id must be
        // the one stored in the account.
        assertEquals(account().addOrderWebHookId, shop.all("webhooks").single().get("id").asInt)
    }

    /** The snackbar's retry button, once shown. */
    private fun retry(activity: Activity): View? {
        // Depth-first search in child order: it returns the first TextView whose text equals the
        // retry label and whose isShown is true, which needs the view and all its ancestors to be
        // visible.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == activity.getString(R.string.btn_snackbar_retry) && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun notificationSoundIsStored() {
        signIn()
        val sound = start(NotificationSettingsActivity::class.java).view<SwitchCompat>(R.id.switchSound)
        // The test expects sound to be on for an account that signIn has just stored.
        assertTrue(sound.isChecked)
        sound.performClick()
        waitUntil { !account().isSoundEnabled }
        sound.performClick()
        waitUntil { account().isSoundEnabled }
    }

    @Test
    fun themeIsStoredAndApplied() {
        signIn()
        val screen = start(ThemeSettingsActivity::class.java)
        // With nothing chosen yet, the automatic theme is the one checked.
        assertTrue(screen.view<RadioButton>(R.id.rbAuto).isChecked)
        try {
            screen.view<RadioButton>(R.id.rbDark).performClick()
            idle()
            // Choosing dark stores theme id 2 and sets the night mode at once, after only an idle.
            assertEquals(2, get<AppPreferences>().themeId)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // A second screen built from scratch must read the stored choice, with dark checked
            // and auto unchecked.
            val again = start(ThemeSettingsActivity::class.java)
            assertTrue(again.view<RadioButton>(R.id.rbDark).isChecked)
            assertFalse(again.view<RadioButton>(R.id.rbAuto).isChecked)
        } finally {
            // The default night mode is static, process-wide state, so it is reset here even when
            // an assertion fails, so that later tests in the same process start in follow-system
            // mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun fingerprintLockIsTurnedOnAndOff() {
        // The package manager reports a fingerprint feature, and the shadowed FingerprintManager
        // reports hardware with one enrolled fingerprint. The test expects the lock switch to be
        // enabled under these settings.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        signIn()
        val lock = start(SettingsActivity::class.java).view<SwitchCompat>(R.id.sc_fingerprint_settings)
        assertTrue(lock.isEnabled)
        // No wait is used here, so the preference must be written on the click itself: "ON" when
        // the lock is turned on, null when it is turned off.
        lock.performClick()
        assertEquals("ON", get<AppPreferences>().fingerprint)
        lock.performClick()
        assertNull(get<AppPreferences>().fingerprint)
    }

    @Test
    fun settingsRowsStartTheirScreensAndIntents() {
        signIn()
        val screen = start(SettingsActivity::class.java)
        // nextStartedActivity takes the intent out of the shadow's queue, so each click is checked
        // against the intent that it alone started.
        fun click(id: Int): Intent {
            screen.view<android.view.View>(id).performClick()
            return shadowOf(screen).nextStartedActivity
        }
        click(R.id.rl_rate_us_settings).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=com.fentadex.woocommerceapp", it.dataString)
        }
        click(R.id.rl_share_us_settings).let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.fentadex.woocommerceapp"))
        }
        assertEquals(AboutActivity::class.java.name, click(R.id.rl_about_us_settings).component!!.className)
        assertEquals(ChatsActivity::class.java.name, click(R.id.layoutChat).component!!.className)
        click(R.id.rl_contact_us_settings).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("support@storefront.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        }
        assertEquals(NotificationSettingsActivity::class.java.name, click(R.id.layoutNotification).component!!.className)
        assertEquals(ThemeSettingsActivity::class.java.name, click(R.id.layoutTheme).component!!.className)
        // The About screen's description must contain the text checked here.
        assertTrue(start(AboutActivity::class.java).view<TextView>(R.id.tvDescription).text.contains("1.76"))
    }
}
