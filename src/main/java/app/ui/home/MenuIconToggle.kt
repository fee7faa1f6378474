/*
 * Toggles the navigation menu. It passes the click on to the activity's navigation listener, swaps
 * the toolbar icon for an animated vector that it starts, and then flips menuOpen.
 */
package app.ui.home

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.home.MainActivity
import kotlinx.android.synthetic.main.activity_main.*

class MenuIconToggle(val activity: MainActivity, val view: View) : Runnable {
    override fun run() {
        activity.navigationClickListener?.onClick(view)
        val navIcon = AnimatedVectorDrawableCompat.create(activity,
            if (activity.menuOpen) R.drawable.avd_menu_close else R.drawable.avd_menu_open)
        val toolbar: Toolbar = activity.ab_main_activity
        toolbar.navigationIcon = navIcon
        navIcon?.start()
        activity.menuOpen = !activity.menuOpen
    }
}
