/*
 * Handles orders-status responses for OrdersStatusFragment. Once there is a result, it hides the
 * loading indicator. It draws the pie chart only for a non-null, non-empty list, restarts loading
 * through the fragment on retry, and keeps the fragment's single current snackbar by dismissing
 * the old one first.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.hide as gone
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.report.ReportTotal
import kotlinx.android.synthetic.main.fragment_orders_status_report.*

class OrdersStatusObserver<T>(private val owner: OrdersStatusFragment) : Observer<T> {
    // Only the NetworkResponse part of this cast is checked at run time. The list's element type
    // is assumed, so the observed LiveData must carry lists of ReportTotal.
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: T) {
        (response as NetworkResponse<List<ReportTotal>>).apply {
            if (hasResult())
                owner.avl_orders_status_report.gone()

            owner.handleResponse(
                this,
                onSuccess = { result ->
                    if (!result.isNullOrEmpty())
                        OrdersStatusFragment.populatePieChart(
                            owner,
                            result
                        )
                },
                onRetry = {
                    OrdersStatusFragment.retryLoad(owner)
                },
                onSnackbar = { currentSnackbar ->
                    owner.currentSnackbar?.dismiss()
                    owner.currentSnackbar = currentSnackbar
                }
            )
        }
    }
}
