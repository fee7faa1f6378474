/*
 * Snackbar callback that dismisses the customers fragment's previous snackbar and stores the new
 * one, so a single retry snackbar is kept.
 */
package app.report.dashboard

import com.google.android.material.snackbar.Snackbar as SnackbarBuilder

class RetrySnackbarSetter(
    private val observer: CustomersReportObserver<*>
) : (SnackbarBuilder) -> Unit {

    override fun invoke(it: SnackbarBuilder) {
        val fragment = observer.fragment
        fragment.snackbar?.dismiss()
        fragment.snackbar = it
    }
}
