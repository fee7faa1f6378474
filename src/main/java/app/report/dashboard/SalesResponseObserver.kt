/*
 * Turns the monthly sales response into a bar chart and four summary texts. The loading indicator
 * hides once the response has a result. ViewUtils.handleResponse then runs the success block or
 * hands a snackbar to the fragment. The success block reads only the first SalesTotal, builds
 * padded bars from its day map and sizes the chart. It then chains two animators, started through
 * a posted position check and a scroll listener on the nested scroll view.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.graphics.Point
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.report.SalesTotal
import com.hadiidbouk.charts.BarData
import com.hadiidbouk.charts.ChartProgressBar
import com.wang.avi.AVLoadingIndicatorView
import kotlin.jvm.internal.Ref

/**
 * Draws the last month's sales, one bar per day, and fills the monthly totals from the first element of the result.
 * Like the yearly chart, the scrollable chart nudges sideways once when it first comes into view.
 */
class SalesResponseObserver(private val fragment: SalesReportFragment) : Observer<NetworkResponse<List<SalesTotal>>> {
    override fun onChanged(response: NetworkResponse<List<SalesTotal>>) {
        if (response.hasResult()) {
            ViewUtils.hide(fragment.findCachedView(ViewIds.avl_monthly_sales) as AVLoadingIndicatorView?)
        }
        // Each error snackbar goes to the fragment's replaceSnackbar.
        ViewUtils.handleResponse(fragment, response, onSuccess = { totals ->
            ViewUtils.show(fragment.findCachedView(ViewIds.ll_monthly_sales_report) as LinearLayout?)
            val days = totals.firstOrNull()?.totals?.entries?.sortedBy { it.key }.orEmpty()
            val chart = fragment.findCachedView(ViewIds.cpb_monthly_sales_report) as ChartProgressBar? ?: return@handleResponse
            if (days.isNotEmpty()) {
                // The days are sorted by their yyyy-MM-dd keys, which is date order. Each day gets
                // 35 dp, so 30 days make the chart 1050 dp wide. With no days the layout width
                // stays unchanged.
                chart.layoutParams = chart.layoutParams.apply { width = ViewUtils.dpToPx(days.size * 35, fragment.requireContext()) }
            }
            var max = 0f
            val bars = arrayListOf(BarData(" ", 0f, ""))
            days.forEach { (day, total) ->
                val sales = total.sales?.toFloat() ?: 0f
                // A null sale counts as 0. If every day is 0, or there are no days, the chart
                // maximum falls back to 10 so the bars still have a scale. The blank bars at both
                // ends pad the chart.
                if (max < sales) max = sales
                // The label is the month and day of a yyyy-MM-dd key.
                bars.add(BarData(day.substring(5), sales, total.sales))
            }
            bars.add(BarData(" ", 0f, ""))
            chart.setMaxValue(if (max == 0f) 10f else max)
            chart.setDataList(bars)

            val swipeRight = ValueAnimator.ofInt(-ViewUtils.dpToPx(4, fragment.requireContext())).apply {
                // swipeRight ends at minus 4 dp and runs for 500 ms after a 700 ms delay. doOnEnd
                // passes it to AnimatorStarter when swipeLeft finishes.
                duration = 500
                startDelay = 700
                // ChartScrollListener receives each animated value of the return swipe.
                addUpdateListener(ChartScrollListener(fragment))
            }
            val swipeLeft = ValueAnimator.ofInt(ViewUtils.dpToPx(4, fragment.requireContext())).apply {
                // swipeLeft is the first half of the swipe: it runs 500 ms with no delay and ends
                // at plus 4 dp.
                duration = 500
                // The position check posted to the chart and the scroll listener share the same
                // Ref and the same ChartAnimationStarter. This lets them act on one chart position
                // and one swipe.
                addUpdateListener(MonthlyChartScrollListener(fragment, swipeRight))
            }
            swipeLeft.doOnEnd(AnimatorStarter(fragment, swipeRight))
            val swipe = ChartAnimationStarter(fragment, swipeLeft)
            val position = Ref.ObjectRef<Point>()
            chart.post(ChartPositionChecker(chart, fragment, position, swipe))
            (fragment.findCachedView(ViewIds.nsv) as NestedScrollView).viewTreeObserver
                .addOnScrollChangedListener(ChartScrollListener2(fragment, position, swipe))
            chart.build()

            totals.firstOrNull()?.let { total ->
                (fragment.findCachedView(ViewIds.tv_info_total_sales_monthly_sales) as AppCompatTextView?)?.text = total.totalSales
                (fragment.findCachedView(ViewIds.tv_info_net_sales_monthly_sales) as AppCompatTextView?)?.text = total.netSales
                (fragment.findCachedView(ViewIds.tv_info_total_orders_monthly_sales) as AppCompatTextView?)?.text =
                    total.totalOrders.toString()
                (fragment.findCachedView(ViewIds.tv_info_item_sold_monthly_sales) as AppCompatTextView?)?.text =
                    total.totalItems.toString()
            }
        }, onSnackbar = { fragment.replaceSnackbar(it) })
    }
}
