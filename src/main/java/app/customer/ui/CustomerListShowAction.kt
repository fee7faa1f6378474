/*
 * Opens a confirmation dialog on CustomerListActivity each time it is called, passing two
 * DialogButtonAction objects tagged 1 and 0 that both hold this action.
 */
package app.customer.ui

import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity
import app.util.ViewUtils
import unnamed.DialogButtonAction

class CustomerListShowAction(
    val activity: CustomerListActivity
) : () -> Unit {
    override fun invoke() {
        // The action tagged 0 is the one passed last.
        val dismissAction = DialogButtonAction(0, this)
        ViewUtils.showConfirmDialog(
            activity,
            false,
            false,
            null,
            DialogButtonAction(1, this),
            dismissAction)
    }
}
