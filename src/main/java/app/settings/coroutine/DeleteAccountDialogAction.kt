/*
 * A callback that receives a Snackbar, calls the activity's deleteAccount, and then shows that
 * Snackbar.
 */
package app.settings.coroutine

import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity

class DeleteAccountDialogAction(val activity: SettingsActivity) :
    (SnackbarBuilder) -> Unit {

    override fun invoke(builder: SnackbarBuilder) {
        activity.deleteAccount()
        builder.show()
    }
}
