/*
 * Supplies intro pages to a ViewPager: each page is inflated from one layout and filled from the
 * ScreenItem at its position. The adapter adds each view to the container and removes it again
 * when the page is destroyed.
 */
package app.ui.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.di.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.ScreenItem

class IntroPagerAdapter(
    val context: Context,
) : PagerAdapter() {

    /**
     * The caller fills this list; getCount reads its size, so per PagerAdapter rules a change
     * needs notifyDataSetChanged.
     */
    val items = ArrayList<ScreenItem>()

    override fun getCount() = items.size

    /**
     * The page key returned by instantiateItem is the view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, because the view is added to the container explicitly below.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_intro_screen, container, false).apply {
            val screenItem = items[position]
            // Safe calls skip any view the layout lacks instead of throwing.
            findViewById<TextView>(ViewIds.tv_title_intro)?.text = screenItem.title
            findViewById<TextView>(ViewIds.tv_desc_intro)?.text = screenItem.description
            findViewById<LottieAnimationView>(ViewIds.lav_intro)?.apply {
                // Below 1, so the animation plays slower than normal.
                speed = 0.7f
                setAnimation(screenItem.screenImg)
            }
        }
        container.addView(layout)
        return layout
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
