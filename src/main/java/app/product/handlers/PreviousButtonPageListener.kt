/*
 * Keeps the add-product pager's previous arrow in step with the selected page: hidden on the first
 * page, shown on every other one.
 */
package app.product.handlers

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.product.AddProductActivity
import app.util.find
import app.util.invisible
import app.util.show

class PreviousButtonPageListener(private val activity: AddProductActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 is the first page, with nothing to go back to; for example, swiping from page
        // 1 back to 0 hides the arrow.
        if (position == 0) activity.find<AppCompatImageView>(R.id.ivPrevious).invisible()
        else activity.find<AppCompatImageView>(R.id.ivPrevious).show()
    }
}
