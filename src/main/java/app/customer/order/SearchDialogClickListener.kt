/*
 * Opens a customer search dialog whose submitted text reloads SelectCustomerFragment's customers;
 * the dialog is shown through the fragment's child fragment manager.
 */
package app.customer.order

import android.view.View

class SearchDialogClickListener(private val fragment: SelectCustomerFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        CustomerSearchDialog {
            fragment.reloadCustomers(it)

        }.showFromManager(
            fragment.childFragmentManager,)

    }
}
