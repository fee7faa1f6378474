/*
 * Binds the settings screen's toolbar, clickable RelativeLayout rows, a fingerprint switch, a text
 * view and a loading indicator from the activity by id. Every read runs findViewById again, so
 * reads are valid only while activity_setting is the content view.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of activity_setting that SettingsActivity reads by name. */

val Activity.ab_settings: Toolbar get() = findViewById(R.id.ab_settings)
/**
 * All rows share the RelativeLayout type. If the layout swaps one of them for another ViewGroup
 * class, the type here must change too, or the read throws.
 */
val Activity.layoutNotification: RelativeLayout get() = findViewById(R.id.layoutNotification)
val Activity.layoutTheme: RelativeLayout get() = findViewById(R.id.layoutTheme)
val Activity.sc_fingerprint_settings: SwitchCompat get() = findViewById(R.id.sc_fingerprint_settings)
val Activity.rl_rate_us_settings: RelativeLayout get() = findViewById(R.id.rl_rate_us_settings)
val Activity.rl_share_us_settings: RelativeLayout get() = findViewById(R.id.rl_share_us_settings)
val Activity.rl_about_us_settings: RelativeLayout get() = findViewById(R.id.rl_about_us_settings)
val Activity.layoutChat: RelativeLayout get() = findViewById(R.id.layoutChat)
val Activity.rl_contact_us_settings: RelativeLayout get() = findViewById(R.id.rl_contact_us_settings)
val Activity.rl_delete_settings: RelativeLayout get() = findViewById(R.id.rl_delete_settings)
val Activity.tv_delete_settings: AppCompatTextView get() = findViewById(R.id.tv_delete_settings)
val Activity.avlSettings: AVLoadingIndicatorView get() = findViewById(R.id.avlSettings)
