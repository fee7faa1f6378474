/*
 * Runs the full-screen onboarding: three pages, each built from a title, a description and a file
 * name in string resources. The pages are shown in a ViewPager linked to a TabLayout indicator.
 * The item list is put into the adapter and also handed to the next-button and tab-selection
 * listeners. showGetStartedButton swaps the indicator and next button for the get-started button,
 * whose listener is IntroSkipClickListener.
 */
package com.fentadex.woocommerceapp.ui.intro

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.util.invisible
import app.util.show
import app.base.ui.BaseActivity
import app.ui.intro.IntroNextClickListener
import app.ui.intro.IntroPageChangeListener
import app.ui.intro.IntroPagerAdapter
import app.ui.intro.IntroSkipClickListener
import com.google.android.material.tabs.TabLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.ScreenItem

class IntroActivity : BaseActivity() {
    private lateinit var adapter: IntroPagerAdapter
    private lateinit var animation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView because Android throws if a window feature is requested
        // after content is added. The class uses the no-argument BaseActivity, so the layout is
        // set here by hand.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Passing FLAG_FULLSCREEN as both value and mask sets only that flag and leaves the other
        // window flags untouched.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_intro)
        supportActionBar?.hide()
        val listScreen = arrayOf<ScreenItem>(
            ScreenItem(
                getString(R.string.txt_intro_title1), getString(R.string.txt_intro_desc1),
                getString(R.string.file_name_intro1)
            ),
            ScreenItem(
                getString(R.string.txt_intro_title2), getString(R.string.txt_intro_desc2),
                getString(R.string.file_name_intro2)
            ),
            ScreenItem(
                getString(R.string.txt_intro_title3), getString(R.string.txt_intro_desc3),
                getString(R.string.file_name_intro3)
            )
        )

        // The spread copies the array into one ArrayList. That same instance goes to both
        // listeners, while addAll below copies its elements into adapter.items.
        val mutable = arrayListOf(*listScreen)
        adapter = IntroPagerAdapter(this)
        findViewById<ViewPager>(R.id.vp_intro)?.adapter = adapter
        // The tabs are linked while the adapter is still empty. TabLayout watches the adapter's
        // data set, so the notifyDataSetChanged below rebuilds them as three tabs.
        findViewById<TabLayout>(R.id.tl_intro)?.setupWithViewPager(findViewById<ViewPager>(R.id.vp_intro))
        // The animation is loaded once here and reused by showGetStartedButton.
        animation = AnimationUtils.loadAnimation(this, R.anim.intro_btn_anim);
        adapter.items.addAll(mutable)
        // This is needed because the items are added after the adapter is attached to the
        // ViewPager; without it the pager and tabs would stay empty.
        adapter.notifyDataSetChanged()
        findViewById<Button>(R.id.btn_next_intro)?.setOnClickListener(
            IntroNextClickListener(
                this,
                mutable
            )
        )
        findViewById<TabLayout>(R.id.tl_intro)?.addOnTabSelectedListener(
            IntroPageChangeListener(this,mutable)
        )
        findViewById<Button>(R.id.btn_get_started_intro)?.setOnClickListener(
            IntroSkipClickListener(this)
        )
    }

    fun showGetStartedButton() {
        // The visibility guard makes repeat calls do nothing, so the animation is attached only
        // the first time. If the button is absent, null differs from VISIBLE, and the safe calls
        // below simply do nothing.
        if (findViewById<Button>(R.id.btn_get_started_intro)?.visibility != View.VISIBLE) {
            findViewById<Button>(R.id.btn_get_started_intro)?.show()
            findViewById<TabLayout>(R.id.tl_intro)?.invisible()
            findViewById<Button>(R.id.btn_next_intro)?.invisible()
            findViewById<Button>(R.id.btn_get_started_intro)?.setAnimation(animation)
        }
    }
}
