package app.customer.order

import android.view.View

/**
 * Dismisses the bottom sheet on click
 */
class DismissClickListener2(private val productBottomSheetDialog: ProductSelectBottomSheet) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignores v, so any view in the sheet can share this listener.
        productBottomSheetDialog.dismiss()
    }
}
