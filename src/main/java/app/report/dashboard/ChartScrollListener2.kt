/*
 * On every view-tree scroll, looks up the monthly chart bar, writes its screen position into the
 * shared point holder and calls the start lambda once its y falls below fragment.chartHeight.
 */
package app.report.dashboard

import android.graphics.Point
import android.view.ViewTreeObserver
import app.di.ViewIds
import com.hadiidbouk.charts.ChartProgressBar
import app.util.locationOnScreen
import kotlin.jvm.internal.Ref

class ChartScrollListener2(
    val fragment: SalesReportFragment,
    val point: Ref.ObjectRef<Point>,
    val startAnimationLambda: () -> Unit
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // If the fragment has no view, or the chart id is absent from it, the scroll is ignored.
        fragment.view?.findViewById<ChartProgressBar>(
            ViewIds.cpb_monthly_sales_report
        )?.run {
            // Once isMonthlyNudgeShown is true, later scrolls skip the position lookup entirely.
            if (fragment.isMonthlyNudgeShown.not()) {
                point.element = this.locationOnScreen()
                if (point.element!!.y < fragment.chartHeight) { // if Chart is visible.
                    startAnimationLambda()
                }
            }
        }
    }

}
