package app.product.handlers

import com.google.android.material.snackbar.Snackbar as a_2

class SnackbarReplaceFunction(private val observer: ProductListStateObserver<*>) :
    (a_2) -> Unit {
    override fun invoke(snack: a_2) {
        val activity = observer.activity
        // Dismiss the snackbar currently shown before keeping the new one
        activity.retrySnackbar?.dismiss()
        // Keeps only the newest snackbar, so the next call can dismiss it.
        activity.retrySnackbar = snack
    }
}
