package app.ui.home

import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.google.android.material.snackbar.Snackbar as a_2

class DialogDismissAction(val activity: MainActivity) : (a_2) -> Unit {
    override fun invoke(snackbar: a_2) {
        activity.refreshDashboard()
        snackbar.dismiss()
        // The shown flag is cleared last, after the reload and the dismissal, so a later failure shows it again.
        activity.errorSnackbarShown = false
    }
}
