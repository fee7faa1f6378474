package app.order.ui

import com.google.android.material.snackbar.Snackbar

internal class SnackbarAssigner(private val observer: OrderListObserver<*>) : (Snackbar) -> Unit {
    override fun invoke(snackBar: Snackbar) {
        // The previous snackbar is dismissed before the field points to the new one.
        observer.activity.snackbar?.dismiss()
        observer.activity.snackbar = snackBar
    }
}
