/*
 * Resolves the notification settings screen's toolbar and three SwitchCompat toggles from the
 * activity by id on each read, so checked state is read straight from the widget in the layout.
 */
package kotlinx.android.synthetic.main.activity_notification_settings

import android.app.Activity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R

/* The views of activity_notification_settings that NotificationSettingsActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.switchCreateOrder: SwitchCompat get() = findViewById(R.id.switchCreateOrder)
val Activity.switchUpdateOrder: SwitchCompat get() = findViewById(R.id.switchUpdateOrder)
val Activity.switchSound: SwitchCompat get() = findViewById(R.id.switchSound)
