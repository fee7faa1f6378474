/*
 * Success callback for the monthly top-seller report. A null or empty list shows the not-found
 * layout and hides the list; any other list replaces the monthly adapter's items and shows the
 * list.
 */
package app.report.dashboard

import app.util.hide as gone
import app.util.show as visible
import com.fentadex.woocommerceapp.model.report.TopSellers
import kotlinx.android.synthetic.main.fragment_report.*

class TopSellerMonthlyHandler(private val observer: MonthlyReportObserver<*>) : (List<TopSellers>?) -> Unit {
    override fun invoke(monthlySales: List<TopSellers>?) {
        if (monthlySales.isNullOrEmpty()){
            observer.fragment.ll_data_not_found_top_seller_monthly_report.visible()
            observer.fragment.rv_top_seller_monthly_report.gone()
        }else{
            observer.fragment.monthlyAdapter.replaceItems(monthlySales)
            observer.fragment.rv_top_seller_monthly_report.visible()
        }
    }
}
