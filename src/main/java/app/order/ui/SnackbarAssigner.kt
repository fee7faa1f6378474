package app.order.ui

import d1.m.a.b.a_2

internal class SnackbarAssigner(private val observer: OrderListObserver<*>) : (a_2) -> Unit {
    override fun invoke(snackBar: a_2) {
        // The previous snackbar gets a() before the field points to the new one.
        observer.activity.snackbar?.a()
        observer.activity.snackbar = snackBar
    }
}
