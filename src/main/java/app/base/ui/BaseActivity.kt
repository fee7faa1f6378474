/*
 * Gives activities shared behaviour: an optional layout set on creation, the home button mapped to
 * back navigation, a tinted up arrow and an in-app update check through Play Core. checkForUpdate
 * asks for update info asynchronously. If an immediate update is available and allowed, it starts
 * the update flow under a request code that onActivityResult later matches. The updateEnabled
 * value stored by that call decides whether a declined update is checked again.
 */
package app.base.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.fentadex.woocommerceapp.R

/**
 * When layoutId is null, onCreate sets no content view and the subclass has to set its own.
 */
abstract class BaseActivity(@LayoutRes val layoutId: Int? = null) : AppCompatActivity() {

    /**
     * Written by every checkForUpdate call and read in onActivityResult when the immediate update
     * flow returns.
     */
    var updateEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId?.let { setContentView(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun checkForUpdate(enabled: Boolean) {
        updateEnabled = enabled

        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a successful lookup is handled; a failed task starts no flow.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE_UPDATE_TYPE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, IMMEDIATE_UPDATE_TYPE, this@BaseActivity, IMMEDIATE_UPDATE_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IMMEDIATE_UPDATE_CODE) {
            // For example, checkForUpdate(false) followed by a cancelled flow calls
            // checkForUpdate(false) again, while checkForUpdate(true) followed by a cancel does
            // nothing further.
            if (resultCode != Activity.RESULT_OK && !updateEnabled) {
                checkForUpdate(updateEnabled)
                return
            }
        } else if (requestCode == FLEXIBLE_UPDATE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onUpdateResult(data)
            }
        }
    }

    open fun onUpdateResult(data: Intent?) {

    }

    /**
     * A passed toolbar becomes the support action bar first. With no toolbar and no existing
     * action bar, nothing changes.
     */
    fun setupToolbar(
        title: String? = null,
        toolbar: Toolbar? = null,
        @DrawableRes iconRes: Int = R.drawable.ic_arrow_left,
        @ColorRes colorRes: Int = R.color.colorBackArrowBlack
    ) {
        toolbar?.let {
            setSupportActionBar(toolbar)
        }

        supportActionBar?.let { supportActionBar ->
            title?.let { supportActionBar.title = it }
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            val drawable = ContextCompat.getDrawable(this, iconRes)
            // SRC_ATOP paints the colour over the icon's opaque pixels only, so the arrow keeps
            // its shape.
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this, colorRes),
                PorterDuff.Mode.SRC_ATOP
            )
            supportActionBar.setHomeAsUpIndicator(drawable)
        }
    }

    companion object {
        private const val IMMEDIATE_UPDATE_TYPE = AppUpdateType.IMMEDIATE
        private const val IMMEDIATE_UPDATE_CODE = 1090
        private const val FLEXIBLE_UPDATE_CODE = 1091
    }
}
