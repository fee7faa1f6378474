/*
 * Turns a network error into a retry snackbar on the observer's activity. Retry is wired to
 * FragmentDialogShower, which reopens the note sheet.
 */
package app.order.ui

import api.response.NetworkError
import com.fentadex.woocommerceapp.R
import app.util.ViewUtils

internal class ErrorSnackbarHandler2(val observer: OrderResponseObserver3<*>) : (NetworkError?) -> Unit {
    override fun invoke(error: NetworkError?) {
        ViewUtils.retrySnackbar(
            observer.activity,
            error?.userMessage ?: "An error happened",
            observer.activity.getString(R.string.btn_snackbar_retry),
            FragmentDialogShower(this)
        ).show()
    }

}
