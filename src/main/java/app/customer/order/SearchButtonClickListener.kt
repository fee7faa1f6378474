package app.customer.order

import android.view.View
import app.util.trimmedText as J2
import kotlinx.android.synthetic.main.dialog_add_order_customer_search.*

class SearchButtonClickListener(private val dialog: CustomerSearchDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The callback runs before dismiss, while etSearchText can still be read.
        dialog.onSearchClick(dialog.etSearchText.J2())
        dialog.dismiss()
    }
}
