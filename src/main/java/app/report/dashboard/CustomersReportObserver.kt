package app.report.dashboard

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R

class CustomersReportObserver<T>(val fragment: CustomersReportFragment) : Observer<T> {

    /**
     * The cast throws unless every value is a NetworkResponse. The loader is hidden only when a
     * result exists; errors get no errorAction here.
     */
    override fun onChanged(text: T) {
        val result = (text as NetworkResponse<*>)
        if (result.hasResult()) {
            val avlLoading =
                fragment.requireView()
                    .findViewById<AVLoadingIndicatorView>(R.id.avl_customer_report)
            avlLoading.hide()
        }
        fragment.handleNetworkResponse(
            networkResponse = result,
            resultAction = CustomersDataHandler(this),
            retryAction = CustomersRetryAction(this),
            snackbar = RetrySnackbarSetter(this)
        )
    }
}
