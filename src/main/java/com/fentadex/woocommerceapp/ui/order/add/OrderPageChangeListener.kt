package com.fentadex.woocommerceapp.ui.order.add

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlinx.android.synthetic.main.activity_add_order.ivPrevious

/** Shows the wizard's back arrow on every page but the first. */
class OrderPageChangeListener(private val activity: AddOrderActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.ivPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
    }
}
