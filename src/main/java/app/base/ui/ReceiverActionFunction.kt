package app.base.ui

import com.google.android.material.snackbar.Snackbar

class ReceiverActionFunction(private val callback: (() -> Unit)?): (Snackbar) -> Unit {
    /**
     * The optional callback runs first, then the snackbar is dismissed.
     */
    override fun invoke(receiver: Snackbar) {
        callback?.invoke()
        receiver.dismiss()
    }
}
