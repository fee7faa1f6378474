package app.order.ui

import com.google.android.material.snackbar.Snackbar as a_2

internal class SnackbarAssigner(private val observer: OrderListObserver<*>) : (a_2) -> Unit {
    override fun invoke(snackBar: a_2) {
        // The previous snackbar is dismissed before the field points to the new one.
        observer.activity.snackbar?.dismiss()
        observer.activity.snackbar = snackBar
    }
}
