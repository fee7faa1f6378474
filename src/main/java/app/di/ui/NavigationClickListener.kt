package app.di.ui

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The backdrop of MainActivity: the front layer (the dashboard) is a bottom sheet over the menu. Each click lowers it
 * to its peek height, uncovering the menu, or raises it back over the menu.
 */
class NavigationClickListener(val activity: Activity, private val frontLayer: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        val behavior = BottomSheetBehavior.from(frontLayer)
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED)
            BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }
}
