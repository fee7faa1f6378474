package app.ui.intro

import com.google.android.material.tabs.TabLayout
import com.fentadex.woocommerceapp.model.ScreenItem
import com.fentadex.woocommerceapp.ui.intro.IntroActivity

class IntroPageChangeListener(
    private val activity: IntroActivity,
    private val pages: ArrayList<ScreenItem>
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Get Started also shows when tab.position equals the last page index. A null tab never matches.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == pages.size - 1) {
            activity.showGetStartedButton()
        }
    }
}
