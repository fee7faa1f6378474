/*
 * Closes the product selection sheet when the attached view is clicked.
 */
package app.customer.order

import android.view.View

class DismissClickListener(
    private val sheet: ProductSelectBottomSheet
) : View.OnClickListener {

    override fun onClick(view: View) {
        sheet.dismiss()
    }
}
