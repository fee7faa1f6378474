/*
 * Success callback that draws the daily sales bar chart and fills the summary texts. It reads only
 * the first SalesTotal's per-day totals and builds one bar per day. It keeps the largest value in
 * the fragment's touchDownX as the chart maximum. Then it sets the total sales, net sales, orders
 * and items texts. Every view lookup is null-safe, so a fragment without a view skips drawing.
 */
package app.report.dashboard

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.show
import com.hadiidbouk.charts.BarData
import com.hadiidbouk.charts.ChartProgressBar
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.SalesTotal
import java.util.ArrayList

class DailySalesUpdater(
    private val owner: DailySalesObserver<*>
) : (List<SalesTotal>?) -> Unit {

    override fun invoke(result: List<SalesTotal>?) {
        val fragment = owner.owner

        val llDailySales = fragment.view
            ?.findViewById<LinearLayout>(R.id.ll_daily_sales_report)

        llDailySales?.show()
        val data = ArrayList<BarData>()

        // Only the first element is read. A null or empty result draws an empty chart and leaves the
        // texts unchanged.
        result?.run {
            firstOrNull()?.run {
                totals?.forEach {
                    with(it.value) {
                        // touchDownY holds this day's sales as a float, or 0 when sales is null.
                        fragment.touchDownY = sales?.toFloat() ?: 0f
                        // The bar label is the key from its ninth character on; a key shorter than
                        // 8 characters throws.
                        val saleData = BarData(
                            it.key.substring(8),
                            if (sales?.toFloat() == 0f) fragment.touchDownY / 10 else fragment.touchDownY,
                            sales
                        )
                        // touchDownX keeps the running maximum; for example, sales 5, 12 and 8
                        // leave it at 12. It is not reset in this method, so a larger value from
                        // an earlier call stays.
                        if (fragment.touchDownX < fragment.touchDownY) {
                            fragment.touchDownX = fragment.touchDownY
                        }
                        data.add(saleData)
                    }
                }
            }
        }

        fragment.view
            ?.findViewById<ChartProgressBar>(R.id.cpb_daily_sales_report)
            ?.run {
                // When no day had positive sales the maximum is still 0, so 10 is used to give the
                // chart a nonzero scale.
                setMaxValue(
                    when (fragment.touchDownX) {
                        0f -> 10f
                        else -> fragment.touchDownX
                    }
                )
                setDataList(data)
                build()
            }

        // The summary texts come from the same first element; the order and item counts are shown
        // through toString.
        result?.run {
            firstOrNull()?.run {
                fragment.view
                    ?.findViewById<AppCompatTextView>(R.id.tv_info_total_sales_daily_sales)
                    ?.text = totalSales
                fragment.view
                    ?.findViewById<AppCompatTextView>(R.id.tv_info_net_sales_daily_sales)
                    ?.text = netSales
                fragment.view
                    ?.findViewById<AppCompatTextView>(R.id.tv_info_total_orders_daily_sales)
                    ?.text = totalOrders.toString()
                fragment.view
                    ?.findViewById<AppCompatTextView>(R.id.tv_info_item_sold_daily_sales)
                    ?.text = totalItems.toString()
            }
        }
    }
}
