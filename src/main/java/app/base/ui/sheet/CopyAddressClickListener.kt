/*
 * Copies the dialog's address to the clipboard through the host activity, then dismisses the
 * dialog.
 */
package app.base.ui.sheet

import android.view.View
import app.util.ViewUtils

class CopyAddressClickListener(val dialog: AddressDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception, including requireActivity throwing when the dialog is detached, is
        // discarded so that the dismiss below still runs.
        try {
            val ctx = dialog.requireActivity()
            // copy the address under the helper's default label
            ViewUtils.copyToClipboard(ctx, dialog.address)
        } catch (e: Exception) { }
        dialog.dismiss()
    }
}
