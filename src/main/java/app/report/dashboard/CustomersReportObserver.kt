/*
 * Observes report responses for CustomersReportFragment. Once a response carries a result, the
 * loading indicator is hidden. handleResponse then routes success, retry and snackbar cases to
 * callbacks that reach the fragment through this observer.
 */
package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.wang.avi.AVLoadingIndicatorView
import app.util.handleResponse
import app.util.hide
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal

class CustomersReportObserver<T>(val fragment: CustomersReportFragment) : Observer<T> {

    override fun onChanged(text: T) {
        // Any value that is not a NetworkResponse throws a ClassCastException here.
        val result = (text as NetworkResponse<*>)
        if (result.hasResult()) {
            val avlLoading =
                fragment.requireView()
                    .findViewById<AVLoadingIndicatorView>(R.id.avl_customer_report)
            avlLoading.hide()
        }
        @Suppress("UNCHECKED_CAST")
        fragment.handleResponse(
            result as NetworkResponse<List<ReportTotal>>,
            onSuccess = CustomersDataHandler(this),
            onRetry = CustomersRetryAction(this),
            onSnackbar = RetrySnackbarSetter(this)
        )
    }
}
