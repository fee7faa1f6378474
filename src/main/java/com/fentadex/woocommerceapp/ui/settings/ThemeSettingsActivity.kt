/*
 * Lets the user pick Auto, Light or Dark appearance, with a clickable row and a radio button for
 * each. Every click path goes to applyTheme, which changes AppCompat's default night mode, saves
 * the choice through the view model and updates the radios. The stored theme's id selects which
 * radio starts checked.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.base.ui.BaseActivity
import app.settings.coroutine.NotificationSettingsViewModel
import app.settings.coroutine.ThemeMode
import com.fentadex.woocommerceapp.R
import kotlinx.android.synthetic.main.activity_theme_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemeSettingsActivity :
    BaseActivity(R.layout.activity_theme_settings) {

    private val viewModel: NotificationSettingsViewModel by viewModel()
    /**
     * The list is indexed by ThemeMode.id, so each id selects the button at that position (for
     * example, id 2 checks rbDark), and an id outside 0 to 2 throws. lazy delays the view lookups
     * until first use in onCreate.
     */
    private val radios by lazy {
        arrayListOf(rbAuto, rbLight, rbDark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Appearance", toolbar)

        radios[viewModel.getTheme().id].apply {
            isChecked = true
        }

        // The first matching state wins: checked buttons take colorButton2 and all others take
        // colorRadioNotChecked.
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(
                ContextCompat.getColor(this, R.color.colorButton2),
                ContextCompat.getColor(this, R.color.colorRadioNotChecked)
            )
        ).apply {
            arrayOf(rbAuto, rbLight, rbDark).forEach {
                it.buttonTintList = this // tints the radio buttons by checked state
            }
        }

        layoutAuto.setOnClickListener {
            applyTheme(ThemeMode.Auto)
        }

        rbAuto.setOnClickListener {
            applyTheme(ThemeMode.Auto)
        }

        layoutLight.setOnClickListener {
            applyTheme(ThemeMode.Light)
        }

        rbLight.setOnClickListener {
            applyTheme(ThemeMode.Light)
        }

        layoutDark.setOnClickListener {
            applyTheme(ThemeMode.Dark)
        }

        rbDark.setOnClickListener {
            applyTheme(ThemeMode.Dark)
        }

    }

    private fun applyTheme(theme: ThemeMode) {

        // The night mode applies app-wide, and AppCompat may recreate running activities to apply
        // it.
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
        viewModel.setTheme(theme)
        // Every radio is cleared before the chosen one is checked, so exactly one stays selected
        // whichever row or button was clicked.
        radios.forEach { it.isChecked = false }
        radios[theme.id].isChecked = true
    }

    companion object {
        /**
         * Static entry point that runs the private applyTheme on the given activity instance.
         */
        @JvmStatic fun applyTheme(activity: ThemeSettingsActivity, theme: ThemeMode) = activity.applyTheme(theme)
    }
}
