/*
 * On a tap, reads the state of the cbUnderstand checkbox, passes it first to the dialog's listener
 * and then to its confirmCallback, and dismisses the dialog last.
 */
package app.base.ui.sheet

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.di.ViewIds

class WebWarningButtonListener(val dialog: WebWarningDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // A missing checkbox counts as unchecked, and a null listener or callback is simply
        // skipped.
        dialog.listener?.onUnderstandChanged(
            (dialog.getCachedView(ViewIds.cbUnderstand) as AppCompatCheckBox?)?.isChecked ?: false
        )
        dialog.confirmCallback?.invoke(
            (dialog.getCachedView(ViewIds.cbUnderstand) as AppCompatCheckBox?)?.isChecked ?: false
        )
        dialog.dismiss()
    }
}
