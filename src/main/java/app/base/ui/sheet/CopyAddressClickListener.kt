package app.base.ui.sheet

import android.view.View
import app.util.ViewUtils

class CopyAddressClickListener(val dialog: AddressDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception from the copy is swallowed, so the dismiss below always runs.
        try {
            val ctx = dialog.requireActivity()
            // copy the address; the trailing null and mask keep the helper's default third argument
            ViewUtils.copyToClipboard(ctx, dialog.address, null)
        } catch (e: Exception) { }
        dialog.dismiss()
    }
}
