/*
 * Drives the profile screen after a sign-in and checks what it shows and what it writes. It checks
 * two stores: the local account, read through AccountDao, and the remote profile, read back from
 * the Firebase database under users/push-Test/uid-Test. Each test starts the screen, acts through
 * its views or its edit sheet, and waits for screen text or account fields before asserting,
 * because loading and saving do not finish within the click itself. The photo tests feed each
 * started activity's result back with receiveResult in the order the screen starts them:
 * permission request, content chooser, then crop activity.
 */
package com.fentadex.woocommerceapp.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.content.pm.PackageManager
import app.util.SecurityUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import android.widget.TextView
import app.account.dao.AccountDao
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.ui.CctTest
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.ZoneId

class ProfileActivityTest : CctTest() {

    /**
     * Reads the active account synchronously and fails with a null-pointer error when none is
     * active, so it is only called after signIn.
     */
    private fun account(): Account = get<AccountDao>().getActiveAccountSync()!!

    /**
     * Fails with a null-pointer error when the id is not in the screen's layout, instead of
     * returning an empty string.
     */
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /** The value the app keeps at users/push-Test/uid-Test/[key] in the database stand-in. */
    private fun stored(key: String): Any? {
        // Set only by the listener below; it stays null when the key is absent or the read is
        // cancelled.
        var value: Any? = null
        // A listener is attached to the full path, and the idle() call below gives it the chance
        // to deliver before the value is returned.
        FirebaseDatabase.getInstance().reference.child("users").child("push-Test").child("uid-Test").child(key)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                // A cancelled read leaves value null, so the caller sees the same result as for a
                // missing key.
                override fun onCancelled(error: DatabaseError) {}
            })
        idle()
        return value
    }

    @Test
    fun showsTheShopsSystemStatus() {
        signIn()
        // The expected strings come from the shop's status answer, while the timezone is compared
        // with the JVM default so the check holds in any zone.
        val screen = start(ProfileActivity::class.java)
        // The name comes from the stored account, the rest from the shop's answer.
        waitUntil { text(screen, R.id.tv_info_currency_info_profile) == "USD" && text(screen, R.id.tv_name_profile) == "Test" }
        assertEquals("1.0", text(screen, R.id.tv_info_wp_version_info_profile))
        assertEquals("in-memory", text(screen, R.id.tv_info_mysql_version_info_profile))
        assertEquals(ZoneId.systemDefault().id, text(screen, R.id.tv_info_default_timezone_info_profile))
        assertEquals("No", text(screen, R.id.tv_info_wp_cron_info_profile))
        assertEquals("shopserver", text(screen, R.id.tv_info_name_theme_product))
        assertEquals("Yes", text(screen, R.id.tv_info_has_woocommerce_support_profile))
        // The author icon must start an activity whose data is the shop url; nextStartedActivity
        // takes the earliest start not yet consumed.
        screen.findViewById<View>(R.id.iv_author_url_theme_profile)!!.performClick()
        assertEquals(shop.url, shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun editsTheNameAndEmail() {
        signIn()
        val screen = start(ProfileActivity::class.java)
        // The sheet starts from the stored account, which the screen reads first.
        waitUntil { text(screen, R.id.tv_name_profile) == "Test" }
        // Opens the edit sheet, which is prefilled from the stored account's name.
        screen.findViewById<View>(R.id.iv_profile_edit_profile)!!.performClick()
        assertEquals("Test", sheetView<TextInputEditText>(screen, R.id.tiet_name_profile_bs).text.toString())
        sheetView<TextInputEditText>(screen, R.id.tiet_name_profile_bs).setText("Ann")
        sheetView<TextInputEditText>(screen, R.id.tiet_email_profile_bs).setText("ann@example.com")
        sheetView<View>(screen, R.id.btn_update_profile_bs).performClick()
        // The update is checked in three places: the local account row, the remote keys name and
        // email, and the screen's name shown once no fragment is visible, which means the sheet
        // has closed.
        waitUntil { account().name == "Ann" }
        assertEquals("ann@example.com", account().email)
        assertEquals("Ann", stored("name"))
        assertEquals("ann@example.com", stored("email"))
        waitUntil { text(screen, R.id.tv_name_profile) == "Ann" && screen.supportFragmentManager.fragments.none { it.isVisible } }
    }

    /**
     * Writes a 20x10 solid red PNG named picked.png into the app's files dir and returns that
     * File; each call overwrites the previous picture.
     */
    private fun picture() = File(app.filesDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun changesThePhoto() {
        // Both storage permissions are granted first so the chooser opens without the permission
        // round trip covered in a later test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = picture()
        signIn()
        val screen = start(ProfileActivity::class.java)
        choosePhoto(screen, picture)
        waitUntil { account().profile.isNotEmpty() }
        // The profile field holds a file URI. Its path must end with
        // profile/photos/uid-Test/push-Test, where the uid segment comes before the push segment,
        // the reverse of the database path used by stored.
        val uploaded = File(Uri.parse(account().profile).path!!)
        assertTrue(uploaded.isFile && uploaded.path.endsWith("profile/photos/uid-Test/push-Test"))
        // The same URI string is also written to the remote profile under the imageProfile key.
        assertEquals(account().profile, stored("imageProfile"))
    }

    /** Picks [picture] in the edit sheet's photo chooser and crops it, as the user does. */
    private fun choosePhoto(screen: ProfileActivity, picture: File) {
        screen.findViewById<View>(R.id.iv_profile_edit_profile)!!.performClick()
        sheetView<View>(screen, R.id.iv_top_image_profile_bs).performClick()
        // Robolectric records the chooser start instead of running it, and the test answers with a
        // file URI for the picture.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The picked image makes the screen start CropImageActivity for result.
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        // The crop activity is built and set up from the screen's own intent, and the result code
        // and intent it sets are passed back unchanged, so the crop library produces the result.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** Runs the main looper for [ms] while background work ends. */
    private fun settle(ms: Long = 500) {
        // Runs for a fixed wall-clock span and does not stop early. It idles the main looper, then
        // sleeps 10 ms, so the default 500 ms gives roughly 50 passes.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    /** A name, email or photo that the remote profile refuses is not kept in the account either. */
    @Test
    fun aRefusedChangeKeepsTheStoredAccount() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signIn()
        // A database key can't hold a dot, so each remote profile write under this uid fails.
        runBlocking { get<AccountDao>().update(account().apply { uid = SecurityUtils.encrypt("uid.Test", app) }) }
        val screen = start(ProfileActivity::class.java)
        waitUntil { text(screen, R.id.tv_name_profile) == "Test" }
        screen.findViewById<View>(R.id.iv_profile_edit_profile)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.tiet_name_profile_bs).setText("Ann")
        sheetView<View>(screen, R.id.btn_update_profile_bs).performClick()
        // The sheet closes even though the remote write is refused.
        waitUntil { screen.supportFragmentManager.fragments.none { it.isVisible } }
        // The name check below has no positive condition to wait for, so settle gives a refused
        // write time to take effect before asserting that nothing changed.
        settle()
        assertEquals("Test", account().name)

        choosePhoto(screen, picture())
        // The file appearing in storage under the dotted uid shows the upload ran. The profile
        // still stays empty because the remote write under that uid is refused.
        waitUntil { File(FirebaseApp.getInstance().applicationContext.filesDir, "storage-stub/profile/photos/uid.Test/push-Test").isFile }
        settle()
        assertEquals("", account().profile)
    }

    @Test
    fun aRefusedStatusOffersARetry() {
        signIn()
        // The real secret is kept so it can be restored after the first load fails.
        val secret = account().consumerSecret
        // With a wrong consumer secret the status request fails, and the screen shows its snackbar
        // retry.
        runBlocking { get<AccountDao>().update(account().apply { consumerSecret = SecurityUtils.encrypt("cs_wrong", app) }) }
        val screen = start(ProfileActivity::class.java)
        waitUntil { retry(screen) != null }
        // The secret is restored before the retry tap, so the currency text appearing shows that
        // the retry ran the load again.
        runBlocking { get<AccountDao>().update(account().apply { consumerSecret = secret }) }
        retry(screen)!!.performClick()
        waitUntil { text(screen, R.id.tv_info_currency_info_profile) == "USD" }
    }

    @Test
    fun thePhotoWaitsForStorageAccessAndUploadsNothingCancelledOrFailed() {
        signIn()
        val screen = start(ProfileActivity::class.java)
        screen.findViewById<View>(R.id.iv_profile_edit_profile)!!.performClick()
        sheetView<View>(screen, R.id.iv_profile_edit_profile_bs).performClick()
        // Permissions are not yet granted, so the tap issues a permission request, which
        // Robolectric records as a started-for-result entry with the screen's request code.
        assertEquals(423, shadowOf(screen).nextStartedActivityForResult.requestCode)
        // A denial delivered under the same code must start nothing.
        screen.onRequestPermissionsResult(423, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granting both permissions and delivering the result again makes the screen open the
        // content chooser, under a different request code.
        screen.onRequestPermissionsResult(423, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1234, pick.requestCode)
        // A cancelled pick must not lead on to the crop step.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // A cancelled crop must neither upload anything nor show a toast.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(ShadowToast.getLatestToast())
        // The storage stand-in keeps objects under its app's files dir: a plain file where the user's folder goes fails the upload.
        val blocker = File(FirebaseApp.getInstance().applicationContext.filesDir, "storage-stub/profile/photos/uid-Test")
        // deleteRecursively removes any folder left by an earlier upload, and then an empty plain
        // file takes the folder's place.
        blocker.apply { deleteRecursively(); parentFile!!.mkdirs(); writeText("") }
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The failed upload is reported by a toast, and neither the account nor the remote profile
        // gets an image.
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("", account().profile)
        assertNull(stored("imageProfile"))
        // The blocker is removed so that later uploads into the same files dir can create the
        // folder.
        blocker.delete()
    }

    /** The snackbar's retry button, once shown. */
    private fun retry(activity: Activity): View? {
        // Walks the view tree depth-first from the decor view and returns the first shown TextView
        // whose text equals the retry label. It returns null while no snackbar is shown.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == activity.getString(R.string.btn_snackbar_retry) && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(activity.window.decorView)
    }
}
