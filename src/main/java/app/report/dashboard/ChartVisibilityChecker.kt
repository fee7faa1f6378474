/*
 * Runnable that stores the chart bar's screen position in the shared Point holder and calls
 * onVisible when that y is below the fragment's chartHeight.
 */
package app.report.dashboard

import android.graphics.Point
import com.hadiidbouk.charts.ChartProgressBar
import app.util.locationOnScreen as getPointOnScreen
import kotlin.jvm.internal.Ref

class ChartVisibilityChecker(
    private val progressBar: ChartProgressBar,
    private val fragment: SalesReportFragment,
    private val pointRef: Ref.ObjectRef<Point>,
    private val onVisible: () -> Unit,
) : Runnable {

    override fun run() {
        pointRef.element = progressBar.getPointOnScreen()
        if (pointRef.element.y < fragment.chartHeight) {
            onVisible()
        }
    }
}
