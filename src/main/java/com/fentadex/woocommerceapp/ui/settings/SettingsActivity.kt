/*
 * Builds the main settings screen: rows open other settings screens or pass intents to
 * openExternalIntent, a switch tracks biometric sign-in, and a confirmation dialog leads to
 * account deletion. The biometric helper is initialized first in onCreate because the switch's
 * enabled state is read from it straight afterwards. Deletion runs from the dialog's Yes button to
 * deleteAccount and then to viewModel.deleteAccount. Its outcome arrives on notificationState,
 * which DeleteAccountStateObserver handles. onResume rechecks biometric availability each time the
 * screen comes back.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.base.ui.BaseActivity
import app.base.ui.BiometricAuthHelper
import app.settings.coroutine.BiometricSwitchListener
import app.settings.coroutine.DeleteAccountDialogAction
import app.settings.coroutine.DeleteAccountStateObserver
import app.settings.coroutine.FingerprintStatusClickListener
import app.settings.coroutine.NotificationSettingsViewModel
import app.util.isNetworkAvailable
import app.util.show as makeVisible
import app.util.show
import app.util.retrySnackbar as snackbar
import app.util.openExternalIntent
import com.fentadex.woocommerceapp.R
import kotlinx.android.synthetic.main.activity_setting.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity(R.layout.activity_setting) {

    val viewModel: NotificationSettingsViewModel by viewModel()
    val fingerprintHelper: BiometricAuthHelper by inject()

    @Suppress("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Settings", ab_settings)

        // to initialize biometrics
        fingerprintHelper.initialize(this)


        layoutNotification?.setOnClickListener {
            startActivity(NotificationSettingsActivity::class.java)
        }

        layoutTheme.setOnClickListener {
            startActivity(ThemeSettingsActivity::class.java)
        }

        sc_fingerprint_settings.apply {
            // Checked means a fingerprint value is stored, while enabled depends only on
            // canUseBiometrics, so a stored value can appear checked but locked.
            isChecked = viewModel.sharedStorage.fingerprint != null
            isEnabled = fingerprintHelper.canUseBiometrics()
            setOnCheckedChangeListener(BiometricSwitchListener(this@SettingsActivity))
        }

        // Read once and reused by both the store link and the share message.
        val packageName = applicationContext.packageName

        rl_rate_us_settings.setOnClickListener {
            openExternalIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }

        rl_share_us_settings.setOnClickListener {
            openExternalIntent(Intent(Intent.ACTION_SEND).apply {
                val message = "Download Storefront App from play store and help me create an awesome community Storefront! \n" +
                        "\nStorefront Android: https://play.google.com/store/apps/details?id=$packageName\n"
                type = "text/plain"
                putExtra("android.intent.extra.TEXT", message)
                putExtra("android.intent.extra.SUBJECT", "Storefront Application")
            })
        }

        rl_about_us_settings.setOnClickListener {
            startActivity(AboutActivity::class.java)
        }

        layoutChat.setOnClickListener {
            startActivity(Intent(this, ChatsActivity::class.java))
        }

        rl_contact_us_settings.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the
            // recipient and subject are sent as extras.
            openExternalIntent(Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@storefront.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Storefront Help")
            })
        }

        rl_delete_settings.setOnClickListener {
            // The dialog is not cancelable, so back presses and outside taps do not close it. Only
            // Yes or No closes it, and only Yes goes on to deleteAccount.
            val dialog = AlertDialog
                .Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.delete_account_prompt_title))
                .setMessage(getString(R.string.delete_account_prompt_msg))
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog?.dismiss()
                    deleteAccount()
                }
                .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
            dialog.show()
        }

        viewModel.notificationState.observe(this, DeleteAccountStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        val availability = fingerprintHelper.getAvailability()
        // Whenever availability is reported as not available, the switch is shown and given a
        // click listener carrying that availability result.
        if (!availability.isAvailable()) {
            sc_fingerprint_settings.apply {
                show()
                setOnClickListener(FingerprintStatusClickListener(this@SettingsActivity, availability))
            }
        }
    }

    /**
     * This overload takes a screen class, so the rows can open activities without building an
     * Intent at each call site.
     */
    private fun startActivity(screen: Class<out android.app.Activity>) = startActivity(Intent(this, screen))

    /**
     * Deletes the account when the network is available, otherwise offers a retry
     */
    fun deleteAccount() {
        // The row is shown and its label greyed with colorTextDisabled before the network check,
        // so both branches leave it looking disabled.
        rl_delete_settings.show()
        tv_delete_settings.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled))
        // With a connection, a progress view appears and the view model starts the deletion.
        // Without one, a snackbar offers a retry through DeleteAccountDialogAction and the view
        // model is not called.
        if (isNetworkAvailable()) {
            avlSettings.makeVisible()
            viewModel.deleteAccount()
        } else {
            snackbar(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry),
                DeleteAccountDialogAction(this)
            ).show()
        }
    }
}
