package app.order.ui

import com.google.android.material.snackbar.Snackbar as a_2

internal class FragmentDialogShower(private val observer: ErrorSnackbarHandler2) : (a_2) -> Unit {
    override fun invoke(snackBar: a_2) {
        // Shows the add-note sheet again, then dismisses the given snackbar.
        observer.observer.activity.noteDialog?.showFromManager(observer.observer.activity.supportFragmentManager)
        snackBar.dismiss()
    }
}
