package app.di.ui

import android.app.Activity
import app.util.ViewUtils
import d1.m.a.b.a_2

/**
 * Used as a dialog builder callback; activity, cancelable, lightTheme and all three actions are
 * forwarded to g.B unchanged.
 */
class ActivityDialogConfig(
        private val activity: Activity,
        private val cancelable: Boolean,
        private val lightTheme: Boolean,
        private val onYesAction: () -> kotlin.Unit,
        private val onCancelAction: () -> kotlin.Unit,
        private val onContactAction: () -> kotlin.Unit
) : (a_2) -> kotlin.Unit {
    /**
     * builder.a() runs first; the builder itself is not passed to g.B.
     */
    override fun invoke(builder: a_2) {
        builder.a()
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
