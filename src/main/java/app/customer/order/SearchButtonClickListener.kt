/*
 * Passes the trimmed search text to the dialog's callback and then dismisses the dialog, so the
 * callback runs while the dialog is still showing.
 */
package app.customer.order

import android.view.View
import app.util.trimmedText
import kotlinx.android.synthetic.main.dialog_add_order_customer_search.*

class SearchButtonClickListener(private val dialog: CustomerSearchDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.onSearchClick(dialog.etSearchText.trimmedText())
        dialog.dismiss()
    }
}
