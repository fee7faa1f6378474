/*
 * Fills the weekly sales section of SalesReportFragment from a response. Once there is a result,
 * the loading indicator is hidden. On success, the first report's daily totals become bars of a
 * chart, and its summary fields fill four text views. The fragment's lastTouchY holds each day's
 * sales while lastTouchX keeps the largest value seen, which sets the chart's maximum.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.hide as gone
import app.util.handleResponse
import app.util.show as visible
import com.hadiidbouk.charts.BarData
import com.fentadex.woocommerceapp.model.report.SalesTotal
import kotlinx.android.synthetic.main.fragment_sales_report.*

class WeeklySalesObserver<T>(private val owner: SalesReportFragment) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: T) {
        (response as NetworkResponse<List<SalesTotal>>).apply {
            if (hasResult())
                owner.avl_weekly_sales?.gone()

            owner.handleResponse(
                this,
                onSuccess = { result ->
                    owner.ll_weekly_sales_report?.visible()

                    // Daily totals of the first report, keyed by date
                    val entries = result?.firstOrNull()?.totals?.entries
                    val weeklySales = arrayListOf<BarData>()

                    // Empty bars pad both ends of the chart
                    weeklySales.add(BarData(" ", 0f, ""))
                    entries?.sortedBy { it.key }?.forEach { pair ->
                        owner.lastTouchY = pair.value.sales?.toFloat() ?: 0.0f
                        // A zero day is scaled to a tenth of lastTouchY, which is itself zero
                        // then, so that bar stays empty; a day of 120 gives a bar of 120.
                        val barValue =
                            if (pair.value.sales?.toFloat() == 0.0f) owner.lastTouchY / 10 else owner.lastTouchY

                        // substring(8) keeps the key from its ninth character on as the bar's
                        // label, so every key must be at least eight characters long; a
                        // ten-character key keeps its last two.
                        weeklySales.add(
                            BarData(
                                pair.key.substring(8),
                                barValue,
                                pair.value.sales
                            )
                        )

                        if (owner.lastTouchX < owner.lastTouchY)
                            owner.lastTouchX = owner.lastTouchY
                    }

                    weeklySales.add(BarData(" ", 0f, ""))
                    owner.cpb_weekly_sales_report?.apply {
                        // With days of 120, 300 and 0, and a lower lastTouchX to start from, the
                        // maximum becomes 300. If lastTouchX is still zero, the scale falls back
                        // to 10 so the chart keeps a range.
                        setMaxValue(if (owner.lastTouchX == 0f) 10f else owner.lastTouchX)
                        setDataList(weeklySales)
                        build()
                    }

                    result?.firstOrNull()?.let { total ->
                        owner.tv_info_total_sales_weekly_sales?.text = total.totalSales
                        owner.tv_info_net_sales_weekly_sales?.text = total.netSales
                        owner.tv_info_total_orders_weekly_sales?.text =
                            total.totalOrders.toString()
                        owner.tv_info_item_sold_weekly_sales?.text =
                            total.totalItems.toString()
                    }
                },
                onSnackbar = { currentSnackbar ->
                    owner.replaceSnackbar(currentSnackbar)
                }
            )
        }
    }
}
