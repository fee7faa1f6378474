/*
 * Shows a store profile: the account's name, address and image, the site's environment, theme and
 * currency details, and lets the user switch accounts or replace the profile image. onCreate
 * subscribes observers to the view model's LiveData and then calls loadProfile to fetch the
 * profile when a network is present. Image replacement is a chain: the edit sheet hands its button
 * and image view over through onViewsReady, onDismissRequested checks storage permissions and
 * opens a content picker, the picked image goes to a cropper, and the cropped image is uploaded
 * through the view model. Switching accounts is gated behind the billing manager's premium check,
 * and restartApp clears AppCache and restarts at MainActivity.
 */
package com.fentadex.woocommerceapp.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.profile.EditProfileSheet
import app.profile.ProfileViewModel
import app.profile.SwitchAccountBottomSheet
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.data.AppCache
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.profile.Profile
import app.base.ui.BaseActivity
import app.billing.BillingManager
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.util.textOrDash as displayText
import app.util.hide as hideView
import app.util.isNetworkAvailable
import app.util.launchInScope as launch
import app.util.retrySnackbar as snackbar
import app.util.toYesNo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.activity_profile.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ProfileAccountObserver
import unnamed.ProfileStateObserver

class ProfileActivity : BaseActivity(R.layout.activity_profile),
    SwitchAccountBottomSheet.ProfileEventsListener,
    EditProfileSheet.ClickCropListener {
    /**
     * Set only by onViewsReady from the edit sheet; until then it is null and the crop result's
     * startAnimation call does nothing.
     */
    var btnProfile: CircularProgressButton? = null
    var ivProfile: ImageView? = null
    val profileViewModel by viewModel<ProfileViewModel>()
    private val billingManager by inject<BillingManager>()
    /**
     * Holds the sheet most recently shown by showEditProfile; a later call replaces the reference
     * without dismissing the earlier sheet.
     */
    var editProfileSheet: BottomSheetDialogFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All observers use this activity as lifecycle owner. Two observer classes are each reused
        // with indexes 0 and 1 for different LiveData sources.
        profileViewModel.accountLive.observe(this, ProfileAccountObserver(0, this))
        profileViewModel.profile.observe(this, ProfileResponseObserver(this))
        profileViewModel.nameEmailStatus.observe(this, ProfileStateObserver(0, this))
        profileViewModel.uploadedImage.observe(this, ProfileImageObserver(this))
        profileViewModel.imageUriStatus.observe(this, ProfileStateObserver(1, this))
        profileViewModel.accountUpdates.observe(this, ProfileAccountObserver(1, this))


        setupToolbar("", toolbar, colorRes = R.color.colorBackArrowBlack)

        iv_profile_edit_profile.setOnClickListener(ProfileActivityClickListener(this))

        loadProfile()

    }


    fun loadProfile() {
        avl_profile.hideView()
        // Offline, a snackbar offers a retry that calls loadProfile again and dismisses itself, so
        // the check repeats on each tap until a network is available.
        if (isNetworkAvailable()) {
            profileViewModel.launch(block = FetchProfileCoroutine(profileViewModel, null))
        } else {
            snackbar(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)
            ) {
                loadProfile()
                it.dismiss()
            }.show()
        }
    }

    fun restartApp() {
        // The cache is cleared before the restart. The flags then clear the current task so
        // MainActivity starts as the only activity, and finish closes this one.
        AppCache.clear()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent, null)
        finish()
    }

    fun bindAccount(account: Account) {
        tv_name_profile.text = account.name
        tv_url_profile.text = account.url?.replace("https://", "")
        // With an empty image string nothing is loaded and no click listener is set, so whatever
        // image and listener were there before remain.
        if (account.profile.isNotEmpty()) {
            Picasso.get()
                .load(account.profile)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder)
                .into(iv_top_image_profile, null)
            iv_top_image_profile.setOnClickListener(TopImageClickListener(this, account))
        }
    }

    fun bindProfile(profile: Profile) {
        val environment = profile.environment
        // Each section is filled only when present; a missing environment or theme leaves those
        // views with their previous text. Settings uses a safe call, so a null settings passes
        // null to displayText.
        if (environment != null) {
            tv_info_wp_version_info_profile.text = environment.wpVersion.displayText()
            tv_info_server_info_info_profile.text = environment.serverInfo.displayText()
            tv_info_language_info_profile.text = environment.language.displayText()
            tv_info_php_version_info_profile.text = environment.phpVersion.displayText()
            tv_info_mysql_version_info_profile.text = environment.mysqlVersion.displayText()
            tv_info_default_timezone_info_profile.text = environment.defaultTimezone.displayText()
            tv_info_wp_cron_info_profile.text = environment.wpCron.toYesNo()
            tv_info_gzip_enabled_info_profile.text = environment.gzipEnabled.toYesNo()
        }
        val theme = profile.theme
        if (theme != null) {
            tv_info_name_theme_product.text = theme.name.displayText()
            tv_info_version_theme_profile.text = theme.version.displayText()
            tv_info_latest_version_theme_profile.text = theme.versionLatest.displayText()
            tv_info_has_woocommerce_support_profile.text = theme.hasWoocommerceSupport.toYesNo()
            iv_author_url_theme_profile.setOnClickListener(ThemeAuthorClickListener(theme, this))
        }
        tv_info_currency_info_profile.text = profile.settings?.currency.displayText()
    }

    fun showEditProfile() {
        val sheet = EditProfileSheet()
        sheet.show(supportFragmentManager, null)
        editProfileSheet = sheet
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_activity_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_account -> {
                // The sheet opens only if runIfPremium runs the block, but the menu item is
                // reported as handled either way.
                billingManager.runIfPremium(this) {
                    SwitchAccountBottomSheet().showFromActivity(this@ProfileActivity)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Switching runs in the view model's scope; the change reaches the UI through the
     * accountUpdates observer.
     */
    override fun onAccountSelected(account: Account) {
        profileViewModel.launch(block = ChangeAccountCoroutine(profileViewModel, account, null))
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is not checked, so any result where every permission was granted
        // re-enters onDismissRequested, which checks again and opens the picker. An empty result,
        // as when the request is cancelled, does nothing.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onDismissRequested()
        }
    }

    override fun onDismissRequested() {
        val restPerm = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both storage permissions must be granted; if either is missing, both are requested
        // together under request code 423.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                restPerm[0]
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                applicationContext,
                restPerm[1]
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val getIntent = Intent(Intent.ACTION_GET_CONTENT)
            getIntent.type = "image/*"
            // Request code 1234 routes the picked image to the matching branch of
            // onActivityResult.
            startActivityForResult(getIntent, 1234)
        } else {
            ActivityCompat.requestPermissions(this, restPerm, 423)
        }
    }

    override fun onViewsReady(
        btnProfile: CircularProgressButton,
        ivProfile: ImageView
    ) {
        this.btnProfile = btnProfile
        this.ivProfile = ivProfile
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            203 -> {

                // The crop result arrives here because the crop activity is started with request
                // code 203. A cancelled crop or a missing result extra returns without any change.
                if (resultCode != Activity.RESULT_OK) return
                val result = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                    ?: return
                val imageUri = result.uri


                // The button animation starts before the upload so progress shows while
                // uploadProfileImage runs.
                btnProfile?.startAnimation()

                profileViewModel.uploadProfileImage(imageUri)

            }
            1234 -> {
                if (resultCode != Activity.RESULT_OK) return
                // A cancelled pick or an empty data URI stops the chain here.
                val imageUri = data?.data ?: return

                // The options force a square crop: a rectangle with a fixed 1:1 aspect ratio.
                val cropOption = CropImageOptions().apply {
                    cropShape = CropImageView.CropShape.RECTANGLE
                    aspectRatioX = 1
                    aspectRatioY = 1
                    fixAspectRatio = true
                    validate()
                    validate()
                }

                val cropIntent = Intent()
                cropIntent.setClass(this, CropImageActivity::class.java)
                // The source URI and options travel inside a nested bundle under the extra key the
                // crop activity reads.
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOption)
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                startActivityForResult(cropIntent, 203)
            }
        }
    }

}
