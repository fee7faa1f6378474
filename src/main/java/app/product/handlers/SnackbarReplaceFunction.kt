package app.product.handlers

import com.google.android.material.snackbar.Snackbar

class SnackbarReplaceFunction(private val observer: ProductListStateObserver<*>) :
    (Snackbar) -> Unit {
    override fun invoke(snack: Snackbar) {
        val activity = observer.activity
        // Dismiss the snackbar currently shown before keeping the new one
        activity.retrySnackbar?.dismiss()
        // Keeps only the newest snackbar, so the next call can dismiss it.
        activity.retrySnackbar = snack
    }
}
