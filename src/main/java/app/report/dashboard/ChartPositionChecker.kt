/*
 * Stores the chart bar's current screen position in the shared point holder, then calls the start
 * lambda when that y is less than the fragment's chartHeight.
 */
package app.report.dashboard

import android.graphics.Point
import com.hadiidbouk.charts.ChartProgressBar
import app.util.locationOnScreen
import kotlin.jvm.internal.Ref

class ChartPositionChecker(
    val progressBar: ChartProgressBar,
    val fragment: SalesReportFragment,
    val point: Ref.ObjectRef<Point>,
    val startAnimationLambda: () -> Unit
) : Runnable {
    override fun run() {
        point.element = progressBar.locationOnScreen()
        if (point.element!!.y < fragment.chartHeight) startAnimationLambda()
    }

}
