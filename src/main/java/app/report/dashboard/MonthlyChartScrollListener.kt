/*
 * Each animation frame scrolls the monthly chart horizontally by the animator's current Int value,
 * added to the existing offset; skipped once the view is gone.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView
import app.di.ViewIds

class MonthlyChartScrollListener(val fragment: SalesReportFragment, animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<HorizontalScrollView>(ViewIds.hsChartMonthly)?.run {
            val x = animation.animatedValue as Int
            scrollBy(x, 0)
        }
    }
}
