package app.order.ui

import com.google.android.material.snackbar.Snackbar

internal class FragmentDialogShower(private val observer: ErrorSnackbarHandler2) : (Snackbar) -> Unit {
    override fun invoke(snackBar: Snackbar) {
        // Shows the add-note sheet again, then dismisses the given snackbar.
        observer.observer.activity.noteDialog?.showFromManager(observer.observer.activity.supportFragmentManager)
        snackBar.dismiss()
    }
}
