/*
 * On each frame, scrolls the yearly chart by the animated value relative to its current offset, so
 * values 10 then 20 move it 30 pixels. A non-Int value makes the cast throw.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView
import com.fentadex.woocommerceapp.R

class YearlyChartScrollListener(private val fragment: SalesReportFragment): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {

        val scrollView: HorizontalScrollView? = fragment.view?.findViewById(R.id.hsChartYearly)

        scrollView?.scrollBy(
            animation!!.animatedValue as Int,
                0
        )
    }
}
