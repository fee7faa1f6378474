/*
 * On each animation frame, scrolls the monthly chart's horizontal scroll view by the animator's
 * current integer value, and does nothing when that view is absent.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView
import app.di.ViewIds

class ChartScrollListener(private val owner: SalesReportFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        (owner.findCachedView(ViewIds.hsChartMonthly) as HorizontalScrollView?)?.scrollBy(animation?.animatedValue as Int, 0)
    }
}
