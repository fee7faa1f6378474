/*
 * Success callback for the customers report that draws the pie chart from a non-empty list; null
 * or empty results change nothing.
 */
package app.report.dashboard

import com.fentadex.woocommerceapp.model.report.ReportTotal

class CustomersDataHandler(
    private val observer: CustomersReportObserver<*>
) : (List<ReportTotal>?) -> Unit {

    override fun invoke(result: List<ReportTotal>?) {
        result?.run {
            if (isNotEmpty()) {
                CustomersReportFragment.populatePieChart(observer.fragment, this)
            }
        }
    }
}
