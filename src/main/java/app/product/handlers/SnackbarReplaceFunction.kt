package app.product.handlers

import d1.m.a.b.a_2

class SnackbarReplaceFunction(private val observer: ProductListStateObserver<*>) :
    (a_2) -> Unit {
    override fun invoke(snack: a_2) {
        val activity = observer.activity
        // Dismiss the snackbar currently shown before keeping the new one
        activity.snackbar?.a()
        // Keeps only the newest snackbar, so the next call can dismiss it.
        activity.snackbar = snack
    }
}
