/*
 * Scroll listener that finds the yearly sales bar on every scroll. While the nudge has not been
 * shown, it stores the bar's screen position in the shared Point holder and calls onVisible when
 * the y is below chartHeight.
 */
package app.report.dashboard

import android.graphics.Point
import android.view.ViewTreeObserver
import com.hadiidbouk.charts.ChartProgressBar
import com.fentadex.woocommerceapp.R
import app.util.locationOnScreen as getPointOnScreen
import kotlin.jvm.internal.Ref

/**
 * On each scroll, checks whether the yearly sales bar is on screen. The check stops once
 * isYearlyNudgeShown is set.
 */
class SalesScrollListener(
    private val fragment: SalesReportFragment,
    private val pointRef: Ref.ObjectRef<Point>,
    private val onVisible: () -> Unit
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val progressBar =
            fragment.view?.findViewById<ChartProgressBar>(
                R.id.cpb_yearly_sales_report
            )
        // If the fragment has no view or the bar is missing, the scroll is ignored.
        progressBar?.let {
            if (!fragment.isYearlyNudgeShown) {
                pointRef.element = progressBar.getPointOnScreen()
                // A screen y smaller than chartHeight counts as visible; for example, y 400 with
                // chartHeight 600 calls onVisible.
                if (pointRef.element.y < fragment.chartHeight) {
                    onVisible()
                }
            }
        }
    }

}
