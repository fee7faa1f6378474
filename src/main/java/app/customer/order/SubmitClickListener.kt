/*
 * Makes a click on the attached view call setupViews on the given product bottom sheet, whichever
 * view was clicked.
 */
package app.customer.order

import android.view.View

/**
 * Click action that calls [ProductSelectBottomSheet.setupViews]
 */
class SubmitClickListener(private val productBottomSheetDialog: ProductSelectBottomSheet) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        productBottomSheetDialog.setupViews()
    }
}
