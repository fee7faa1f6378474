package app.di.ui

import android.app.Activity
import app.util.ViewUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Used as a dialog builder callback; activity, cancelable, lightTheme and all three actions are
 * forwarded to showConfirmDialog unchanged.
 */
class ActivityDialogConfig(
        private val activity: Activity,
        private val cancelable: Boolean,
        private val lightTheme: Boolean,
        private val onYesAction: () -> kotlin.Unit,
        private val onCancelAction: () -> kotlin.Unit,
        private val onContactAction: () -> kotlin.Unit
) : (Snackbar) -> kotlin.Unit {
    /**
     * The snackbar is dismissed first; it is not passed on to showConfirmDialog.
     */
    override fun invoke(builder: Snackbar) {
        builder.dismiss()
        ViewUtils.showConfirmDialog(
                activity,
                cancelable,
                lightTheme,
                onYesAction,
                onCancelAction,
                onContactAction
        )
    }
}
