package app.ui.home

import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.google.android.material.snackbar.Snackbar

class DialogDismissAction(val activity: MainActivity) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        activity.refreshDashboard()
        snackbar.dismiss()
        // The shown flag is cleared last, after the reload and the dismissal, so a later failure shows it again.
        activity.errorSnackbarShown = false
    }
}
