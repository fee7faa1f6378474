/*
 * Watches the report activity's fragment back stack, and when the stack becomes empty it fades the
 * report scroll view in and the fragment container out, so the report list shows again after the
 * last pushed fragment is popped.
 */
package app.report.viewmodel

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.di.ViewIds
import app.util.ViewUtils
import com.fentadex.woocommerceapp.ui.report.ReportActivity

class BackStackListener(private val activity: ReportActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Back at the report overview: restore the report list and the fragment container
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            ViewUtils.fadeIn(activity.findViewById<NestedScrollView>(ViewIds.svReport))
            ViewUtils.fadeOut(activity.findViewById<FrameLayout>(ViewIds.reportFragmentContainer))
        }
    }
}
