/*
 * Error callback for the monthly top-seller report. Whatever the NetworkError holds, it shows the
 * fragment's not-found layout and hides the monthly list, reaching both views through the
 * observer's fragment.
 */
package app.report.dashboard

import api.response.NetworkError
import app.util.hide as gone
import app.util.show as visible
import kotlinx.android.synthetic.main.fragment_report.*

class MonthlyEmptyHandler(private val observer: MonthlyReportObserver<*>) : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        val notFoundLayout = observer.fragment.ll_data_not_found_top_seller_monthly_report
        notFoundLayout.visible()
        val recyclerView = observer.fragment.rv_top_seller_monthly_report
        recyclerView.gone()
    }
}
