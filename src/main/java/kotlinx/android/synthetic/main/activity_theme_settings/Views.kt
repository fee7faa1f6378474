/*
 * Gives the theme settings screen its toolbar, three selectable rows and three radio buttons, each
 * found by id on every read.
 */
package kotlinx.android.synthetic.main.activity_theme_settings

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R

/* The views of activity_theme_settings that ThemeSettingsActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.layoutAuto: LinearLayout get() = findViewById(R.id.layoutAuto)
val Activity.layoutLight: LinearLayout get() = findViewById(R.id.layoutLight)
val Activity.layoutDark: LinearLayout get() = findViewById(R.id.layoutDark)
/**
 * Each row matches a radio button by name suffix only. Nothing in these getters links the two, so
 * whoever reads them keeps their checked state in step.
 */
val Activity.rbAuto: AppCompatRadioButton get() = findViewById(R.id.rbAuto)
val Activity.rbLight: AppCompatRadioButton get() = findViewById(R.id.rbLight)
val Activity.rbDark: AppCompatRadioButton get() = findViewById(R.id.rbDark)
