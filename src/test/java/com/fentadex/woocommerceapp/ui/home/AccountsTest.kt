/*
 * Drives the dashboard, profile and settings screens through their account flows and checks the
 * results in the account DAO, the shop's stored data, the Firebase database and the preferences.
 * Most tests sign in two shops, Test at the test shop and Other at port 9 of the local host, and
 * rely on the last sign-in being the active account. The active account is always read back
 * through getActiveAccountSync inside waitUntil, because the screens change it while the test
 * keeps running. Log-out runs through deleteFromSettings, which opens settings from the dashboard
 * and confirms the delete.
 */
package com.fentadex.woocommerceapp.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.ui.intro.SplashActivity
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity
import com.fentadex.woocommerceapp.ui.signin.SignInActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the dashboard: switch the active shop or add another; log out and remove the shop. */
class AccountsTest : HomeTest() {

    private fun dao() = get<AccountDao>()

    /**
     * Names on the account sheet's rows, read after shown() has measured and laid the list out at
     * 1080 by 4000 so its rows exist; the order is layout order.
     */
    private fun sheetNames(screen: androidx.fragment.app.FragmentActivity): List<String> =
        shown(sheetView<RecyclerView>(screen, R.id.recyclerView)).map { it.findViewById<TextView>(R.id.tvName)!!.text.toString() }

    /**
     * The dashboard's account sheet lists both shops and its add icon opens sign-in; the same
     * sheet on the profile switches the active shop and then starts MainActivity.
     */
    @Test
    fun switchesTheActiveShopFromTheProfileAndAddsAnotherFromTheDashboard() {
        // Other is signed in before Test, so Test is active until the switch.
        signIn("Other", "http://127.0.0.1:9/")
        signIn()
        // Premium is set first; without it the account menu starts billing instead of opening the
        // sheet, as the next test shows.
        setPremium()
        val main = main()
        shadowOf(main).clickMenuItem(R.id.menu_account)
        // Compared as a set because the sheet's row order is not part of the check.
        waitUntil { sheetNames(main).toSet() == setOf("Test", "Other") }
        sheetView<View>(main, R.id.ivAdd).performClick()
        startedBy(main, SignInActivity::class.java)

        main.findViewById<View>(R.id.bd_profile_main_activity)!!.performClick()
        val profile = start(ProfileActivity::class.java, startedBy(main, ProfileActivity::class.java))
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        waitUntil { sheetNames(profile).size == 2 }
        val rows = shown(sheetView<RecyclerView>(profile, R.id.recyclerView))
        rows.first { it.findViewById<TextView>(R.id.tvName)!!.text.toString() == "Other" }.performClick()
        // The new active account is awaited first and the started MainActivity second, so both
        // must happen for the test to pass.
        waitUntil { dao().getActiveAccountSync()!!.name == "Other" }
        waitUntil { shadowOf(profile).peekNextStartedActivity() != null }
        startedBy(profile, MainActivity::class.java)
    }

    /**
     * Without premium, the profile's account menu leads to billing rather than the account sheet.
     */
    @Test
    fun switchingFromTheProfileNeedsPremium() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        startedBy(profile, BILLING)
    }

    /**
     * Creates two active webhooks in the shop and stores their server-assigned ids on the active
     * account with both order notifications on, giving log-out real webhooks to delete.
     */
    private fun withWebHooks(): Account {
        val created = shop.add("webhooks", """{"name":"c","topic":"order.created","status":"active","delivery_url":"https://x.example/"}""")
        val updated = shop.add("webhooks", """{"name":"u","topic":"order.updated","status":"active","delivery_url":"https://x.example/"}""")
        val account = dao().getActiveAccountSync()!!.apply {
            addOrderWebHookId = created.get("id").asInt; updateOrderWebHookId = updated.get("id").asInt
            isCreateOrderNotificationEnabled = true; isUpdateOrderNotificationEnabled = true
        }
        // runBlocking makes the test wait for the update to finish before it goes on, so the app
        // reads the new ids.
        runBlocking { dao().update(account) }
        return account
    }

    /**
     * Opens settings from the dashboard, taps the delete row and confirms; the settings screen is
     * returned so a caller can find its snackbar.
     */
    private fun deleteFromSettings(): SettingsActivity {
        val main = main()
        main.findViewById<View>(R.id.bd_settings_main_activity)!!.performClick()
        val settings = start(SettingsActivity::class.java, startedBy(main, SettingsActivity::class.java))
        settings.findViewById<View>(R.id.rl_delete_settings)!!.performClick()
        confirm()
        return settings
    }

    /** Whether the Firebase database holds anything under [ref]. */
    private fun stored(ref: DatabaseReference): Boolean {
        // Stays null until the first callback arrives, so waitUntil below waits for Firebase's
        // answer rather than reading a default.
        var exists: Boolean? = null
        ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { exists = snapshot.exists() }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        waitUntil { exists != null }
        return exists!!
    }

    @Test
    fun loggingOutDeletesTheShopsWebHooksAndDataAndReturnsToTheStart() {
        signIn()
        withWebHooks()
        // The Firebase node for account Test; a value is written under it so that log-out has
        // something to remove.
        val user = FirebaseDatabase.getInstance().reference.child("users").child("push-Test").child("uid-Test")
        user.child("lastEntered").setValue("today")
        deleteFromSettings()
        waitUntil { dao().getActiveAccountSync() == null }
        // Both webhooks from withWebHooks must be deleted from the shop, not just unlinked from
        // the account.
        assertEquals(emptyList<Any>(), shop.all("webhooks"))
        assertFalse(stored(user))
        assertNull(get<AppPreferences>().agreeChecked)
        // Lets queued main-thread work run for 200 ms before the application's next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShopThatRefusesKeepsTheAccountAndWebHooksAlreadyGoneStillLogOut() {
        // Test, signed in last, is the account being logged out; Other remains to take its place.
        signIn("Other", "http://127.0.0.1:9/")
        signIn()
        // The shop has no such webhooks (any more): it answers 404 to their deletion.
        runBlocking { dao().update(dao().getActiveAccountSync()!!.apply {
            // Webhook ids 998 and 999 exist nowhere in the shop, and the secret is encrypted the
            // same way the app stores it, so the shop rejects the keys and the delete fails.
            addOrderWebHookId = 998; updateOrderWebHookId = 999; isCreateOrderNotificationEnabled = true
            consumerSecret = SecurityUtils.encrypt("cs_wrong", app)
        }) }
        val settings = deleteFromSettings()
        // A failed delete shows a retry action and keeps Test as the active account.
        waitUntil { shownText(settings, settings.getString(R.string.btn_snackbar_retry)) != null }
        assertEquals("Test", dao().getActiveAccountSync()!!.name)

        // Restores the correct secret; the retry then succeeds even though both webhook deletions
        // answer 404, Other becomes active and MainActivity, not the splash, is started.
        runBlocking { dao().update(dao().getActiveAccountSync()!!.apply { consumerSecret = SecurityUtils.encrypt(SECRET, app) }) }
        shownText(settings, settings.getString(R.string.btn_snackbar_retry))!!.performClick()
        waitUntil { dao().getActiveAccountSync()?.name == "Other" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
