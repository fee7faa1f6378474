/*
 * Goes through sign-in as a new user would, from the splash and intro screens to the dashboard,
 * against the shop server that ShopTest starts, using helpers of HomeTest to follow the intents
 * that screens start. The tests check what a correct sign-in stores (the key and secret encrypted,
 * the account active), which message each refusal or malformed field gets, how a QR result fills
 * the form, and that a fingerprint reader puts the lock question before the home screen. The fill
 * helper sets all five fields and presses the button, so each test changes only the value under
 * test.
 */
package com.fentadex.woocommerceapp.ui.signin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import app.account.dao.AccountDao
import app.base.ui.sheet.PhotoSourceDialog
import app.persistence.prefs.AppPreferences
import app.signin.QRData
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.home.HomeTest
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.intro.IntroActivity
import com.fentadex.woocommerceapp.ui.intro.SplashActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/** Sign-in to a shop, from the program's start. */
class SignInActivityTest : HomeTest() {

    /**
     * The defaults are all valid for the shop, so a call that overrides one argument makes only
     * that field wrong, for example a key of "ck_wrong" with the right URL and secret.
     */
    private fun fill(screen: Activity, url: String = shop.url, key: String = KEY, secret: String = SECRET, email: String = "ann@example.com") {
        listOf(R.id.tiet_name_sign_in to "Ann", R.id.tiet_email_sign_in to email, R.id.tiet_url_sign_in to url,
            R.id.tiet_consumer_key_sign_in to key, R.id.tiet_consumer_secret_sign_in to secret)
            .forEach { (id, text) -> screen.findViewById<TextInputEditText>(id)!!.setText(text) }
        screen.findViewById<View>(R.id.btn_sign_in_sign_in)!!.performClick()
    }

    private fun signInScreen() = start(SignInActivity::class.java)

    private fun dao() = get<AccountDao>()

    @Test
    fun signsInFromTheStartStoresTheKeyEncryptedAndShowsTheShopsDashboard() {
        // One customer is added before sign-in, so that the dashboard's list of latest customers
        // is expected to show "Cus Lee", the first and last names joined.
        shop.add("customers", """{"first_name":"Cus","last_name":"Lee","email":"c@example.com"}""")
        val splash = start(SplashActivity::class.java)
        splash.findViewById<View>(R.id.btn_agree_splash)!!.performClick()
        val intro = start(IntroActivity::class.java, startedBy(splash, IntroActivity::class.java))
        // Pressing agree on the splash stores "ok" in agreeChecked.
        assertEquals("ok", get<AppPreferences>().agreeChecked)
        intro.findViewById<View>(R.id.btn_get_started_intro)!!.performClick()
        val screen = start(SignInActivity::class.java, startedBy(intro, SignInActivity::class.java))
        fill(screen)
        // Sign-in requests run on other threads, so the test waits until the screen has started
        // its next activity.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val home = start(MainActivity::class.java, startedBy(screen, MainActivity::class.java))
        waitUntil { texts(home, R.id.rv_latest_customers_main_activity, R.id.tv_name_latest_customers) == listOf("Cus Lee") }
        val account = dao().getActiveAccountSync()!!
        assertEquals(shop.url, account.url)
        // The stored key differs from the plain key but decrypts back to it, so it is stored
        // encrypted; the secret must decrypt back as well.
        assertNotEquals(KEY, account.consumerKey)
        assertEquals(KEY, SecurityUtils.decrypt(account.consumerKey, app))
        assertEquals(SECRET, SecurityUtils.decrypt(account.consumerSecret, app))
    }

    @Test
    fun wrongKeyAndWrongPathGetTheirMessages() {
        val screen = signInScreen()
        fill(screen, key = "ck_wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.network_error_auth_key_incorrect), ShadowToast.getTextOfLatestToast())
        // Without a reset, the first toast would satisfy the next wait at once.
        ShadowToast.reset()
        // A URL with a path that the shop does not serve gets the no-resource message rather than
        // the key message.
        fill(screen, url = shop.url + "nowhere/")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.network_error_no_resource), ShadowToast.getTextOfLatestToast())
        // Neither refused attempt may leave an active account behind.
        assertNull(dao().getActiveAccountSync())
    }

    @Test
    fun malformedFieldsGetTheirOwnMessageAndNothingIsSent() {
        val screen = signInScreen()
        // The URL, key and email are malformed, while the name and secret keep their valid
        // defaults, so only the first three fields get their own error.
        fill(screen, url = "shop", key = "key", email = "ann")
        // No request is made here, so draining the main looper once is enough for the validation
        // to run.
        idle()
        fun error(id: Int) = screen.findViewById<TextInputLayout>(id)!!.error?.toString()
        assertNull(error(R.id.til_name_sign_in))
        assertEquals(screen.getString(R.string.error_sign_in_email), error(R.id.til_email_sign_in))
        assertEquals(screen.getString(R.string.error_sign_in_url), error(R.id.til_url_sign_in))
        assertEquals(screen.getString(R.string.error_sign_in_consumer_key), error(R.id.til_consumer_key_sign_in))
        assertNull(error(R.id.til_consumer_secret_sign_in))
        // The email's error clears as soon as the text is fixed, without another press of the
        // button.
        screen.findViewById<TextInputEditText>(R.id.tiet_email_sign_in)!!.setText("ann@example.com")
        assertNull(error(R.id.til_email_sign_in))
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun qrCodeFillsKeyAndSecret() {
        val screen = signInScreen()
        screen.findViewById<View>(R.id.btnQrLogin)!!.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(QRSignInActivity::class.java.name, request.intent.component?.className)
        // Answers the QR screen's request as that screen would, with QRData holding the key and
        // secret under "ExtraQrData".
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("ExtraQrData", QRData(KEY, SECRET)))
        // The form is filled with what the two fields hold after the QR result, so sign-in
        // succeeds only if that result filled them with the right values.
        fill(screen, key = screen.findViewById<TextInputEditText>(R.id.tiet_consumer_key_sign_in)!!.text.toString(),
            secret = screen.findViewById<TextInputEditText>(R.id.tiet_consumer_secret_sign_in)!!.text.toString())
        waitUntil { dao().getActiveAccountSync() != null }
        assertEquals(KEY, SecurityUtils.decrypt(dao().getActiveAccountSync()!!.consumerKey, app))
    }

    @Test
    fun withAFingerprintReaderTheLockIsOfferedFirst() {
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val screen = signInScreen()
        fill(screen)
        // With a reader and an enrolled fingerprint, PhotoSourceDialog appears after sign-in, and
        // nothing is started until it is answered.
        waitUntil { screen.supportFragmentManager.fragments.any { it is PhotoSourceDialog } }
        assertNull(shadowOf(screen).peekNextStartedActivity())
        screen.supportFragmentManager.fragments.filterIsInstance<PhotoSourceDialog>().single().requireView()
            .findViewById<View>(R.id.btn_yes_fp_dg)!!.performClick()
        startedBy(screen, MainActivity::class.java)
        assertEquals("ON", get<AppPreferences>().fingerprint)
    }
}
