/*
 * Reacts to daily sales responses for SalesReportFragment. Once the response has a result, it
 * hides the daily loading indicator. It then passes the response to handleResponse, which hands
 * success to a DailySalesUpdater built on this observer and routes each snackbar to the fragment's
 * replaceSnackbar.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.hide as gone
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.report.SalesTotal
import kotlinx.android.synthetic.main.fragment_sales_report.*

class DailySalesObserver<T>(val owner: SalesReportFragment) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: T) {
        (response as NetworkResponse<List<SalesTotal>>).apply {
            if (hasResult())
                owner.avl_daily_sales?.gone()

            owner.handleResponse(
                this,
                onSuccess = DailySalesUpdater(this@DailySalesObserver),
                onSnackbar = { currentSnackbar ->
                    owner.replaceSnackbar(currentSnackbar)
                }
            )
        }
    }
}
