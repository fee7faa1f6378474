package app.ui.intro

import com.google.android.material.tabs.TabLayout
import com.fentadex.woocommerceapp.model.ScreenItem
import com.fentadex.woocommerceapp.ui.intro.IntroActivity

class IntroPageChangeListener(
    private val activity: IntroActivity,
    private val pages: ArrayList<ScreenItem>
) : TabLayout.d {
    override fun a(tab: TabLayout.g?) {

    }

    override fun b(tab: TabLayout.g?) {

    }

    /**
     * Get Started also shows when tab.e equals the last page index. A null tab never matches.
     */
    override fun c(tab: TabLayout.g?) {
        if (tab?.e == pages.size - 1) {
            IntroActivity.showGetStartedButton(activity)
        }
    }
}
