/*
 * Draws the yearly sales bar chart and summary figures for a SalesReportFragment from the first
 * SalesTotal in the response. Per-period totals, sorted by key, become bars with a blank bar at
 * each end. The chart is widened to fit them, and the fragment's maxSales sets the scale. Two 4 dp
 * scroll animators are chained and handed to AnimationStarter. Both a posted
 * ChartVisibilityChecker and a NestedScrollView scroll listener receive that starter and a shared
 * Point reference.
 */
package app.report.dashboard

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import android.graphics.Point
import androidx.core.animation.doOnEnd
import com.fentadex.woocommerceapp.model.report.SalesTotal
import app.di.ViewIds
import com.hadiidbouk.charts.BarData
import com.hadiidbouk.charts.ChartProgressBar
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.report.Totals
import kotlin.jvm.internal.Ref

class YearlySalesObserver<T>(private val owner: SalesReportFragment) : Observer<NetworkResponse<List<SalesTotal>>> {
    override fun onChanged(response: NetworkResponse<List<SalesTotal>>) {
        if (response.hasResult()) {
            (owner.findCachedView(ViewIds.avl_yearly_sales) as AVLoadingIndicatorView?)?.let { indicator ->
                ViewUtils.hide(indicator)
            }
        }
        val fragment = owner
        ViewUtils.handleResponse(
            fragment,
            response,
            onSuccess = { totals ->
                (fragment.findCachedView(ViewIds.ll_yearly_sales_report) as LinearLayout?)?.let { container ->
                    ViewUtils.show(container)
                }
                val dataMap: Map<String, Totals>? = totals
                    ?.firstOrNull()
                    ?.totals
                val entries = ArrayList<BarData>()
                if (dataMap?.isNotEmpty() == true) {
                    (fragment.findCachedView(ViewIds.cpb_yearly_sales_report) as ChartProgressBar).let { bar ->
                        val layoutParams = bar.layoutParams
                        // The width allows 35 dp per data entry and does not count the two blank
                        // bars; for example, 12 entries give 420 dp, converted to pixels.
                        layoutParams.width = ViewUtils.dpToPx(dataMap.size * 35, fragment.requireContext()) // 35 dp per bar
                        bar.layoutParams = layoutParams
                    }
                }
                entries.add(BarData(" ", 0f, ""))
                dataMap?.entries?.sortedBy { it.key }?.forEach { entry ->
                    fragment.currentSales = 0f
                    // currentSales is reset to 0 for each entry, so an entry whose sales is null
                    // gets a zero-height bar rather than the previous entry's value.
                    entry.value.sales?.let { salesFloat ->
                        fragment.currentSales = salesFloat.toFloat()
                    }
                    // The label is the key without its first five characters, so each key must be
                    // at least five characters long; the raw sales value is passed as the third
                    // argument.
                    val chartEntry = BarData(
                        entry.key.substring(5),
                        if (entry.value.sales?.toFloat() == 0f) fragment.currentSales / 10 else fragment.currentSales,
                        entry.value.sales
                    )
                    // maxSales is kept on the fragment and is only ever raised in this method,
                    // never lowered.
                    if (fragment.maxSales < fragment.currentSales) {
                        fragment.maxSales = fragment.currentSales
                    }
                    entries.add(chartEntry)
                }
                entries.add(BarData(" ", 0f, ""))
                (fragment.findCachedView(ViewIds.cpb_yearly_sales_report) as ChartProgressBar?)?.let { chartBar ->
                    if (fragment.maxSales != 0f) {
                        chartBar.setMaxValue(fragment.maxSales)
                    } else {
                        // When maxSales is still 0, the scale falls back to 10 so the chart keeps
                        // a non-zero maximum.
                        chartBar.setMaxValue(10f)
                    }
                    chartBar.setDataList(entries)

                    // This animator runs toward minus 4 dp over 500 ms after a 700 ms delay, and
                    // its updates go to YearlyChartScrollListener.
                    val swipeRightAnimator = ValueAnimator.ofInt(ViewUtils.dpToPx(4, fragment.requireContext()) * -1)
                    swipeRightAnimator.apply {
                        duration = 500
                        startDelay = 700
                        addUpdateListener(YearlyChartScrollListener(fragment))
                    }
                    val swipeLeftAnimator = ValueAnimator.ofInt(ViewUtils.dpToPx(4, fragment.requireContext()))
                    swipeLeftAnimator.apply {
                        duration = 500
                        addUpdateListener(YearlyChartScrollListener2(fragment))
                    }

                    // When the 500 ms positive animator ends, ReverseAnimatorStarter receives the
                    // negative one, which chains the two.
                    swipeLeftAnimator.doOnEnd(ReverseAnimatorStarter(fragment, swipeRightAnimator))
                    // The same swipeAction is given to both the posted visibility check and the
                    // scroll listener below.
                    val swipeAction = AnimationStarter(fragment, swipeLeftAnimator)
                    // A single mutable reference, initially empty, shared by the posted checker
                    // and the scroll listener, so a Point stored by one is visible to the other.
                    val chartState = Ref.ObjectRef<Point>()
                    (fragment.findCachedView(ViewIds.cpb_yearly_sales_report) as ChartProgressBar?)?.let { postedBar ->
                        postedBar.post(ChartVisibilityChecker(postedBar, fragment, chartState, swipeAction))
                    }
                    (fragment.findCachedView(ViewIds.nsv) as NestedScrollView).viewTreeObserver
                        .addOnScrollChangedListener(SalesScrollListener(fragment, chartState, swipeAction))
                    // build runs last, after the maximum value, the data list and the listeners
                    // are set.
                    chartBar.build()
                }
                totals?.firstOrNull()?.let { total ->
                    (owner.findCachedView(ViewIds.tv_info_total_sales_yearly_sales) as AppCompatTextView?)?.text =
                        total.totalSales
                    (owner.findCachedView(ViewIds.tv_info_net_sales_yearly_sales) as AppCompatTextView?)?.text =
                        total.netSales
                    (owner.findCachedView(ViewIds.tv_info_total_orders_yearly_sales) as AppCompatTextView?)?.text =
                        total.totalOrders.toString()
                    (owner.findCachedView(ViewIds.tv_info_item_sold_yearly_sales) as AppCompatTextView?)?.text =
                        total.totalItems.toString()
                }
            },
            onSnackbar = {
                fragment.replaceSnackbar(it)
            }
        )
    }
}
