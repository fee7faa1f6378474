/*
 * Advances the intro ViewPager one page per click and reveals the Get Started button when the new
 * page is the last one.
 */
package app.ui.intro

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import com.fentadex.woocommerceapp.model.ScreenItem
import com.fentadex.woocommerceapp.ui.intro.IntroActivity

class IntroNextClickListener(
    private val activity: IntroActivity,
    private val pages: ArrayList<ScreenItem>
): View.OnClickListener {
    override fun onClick(view: View) {
        var position = activity.findViewById<ViewPager>(ViewIds.vp_intro).currentItem
        if (position < pages.size) {
            position++
            activity.findViewById<ViewPager>(ViewIds.vp_intro).currentItem = position
        }

        // With three pages, moving from index 1 to 2 matches pages.size - 1 and shows the button.
        if (position == pages.size - 1) activity.showGetStartedButton()
    }
}
