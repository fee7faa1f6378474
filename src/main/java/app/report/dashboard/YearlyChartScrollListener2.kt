/*
 * Each animation frame scrolls the yearly chart horizontally by the animator's current value,
 * which must be an Int; offsets from successive frames add up.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView
import app.di.ViewIds

class YearlyChartScrollListener2(val fragment: SalesReportFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<HorizontalScrollView>(ViewIds.hsChartYearly)?.run {
            val x = animation.animatedValue as Int
            scrollBy(x, 0)
        }
    }
}
