package app.order.ui

import d1.m.a.b.a_2

internal class FragmentDialogShower(private val observer: ErrorSnackbarHandler2) : (a_2) -> Unit {
    override fun invoke(snackBar: a_2) {
        // Shows the add-note sheet again, then calls a() on the given snackbar.
        observer.observer.activity.addNoteSheet?.showFromManager(observer.observer.activity.supportFragmentManager)
        snackBar.a()
    }
}
