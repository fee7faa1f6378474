/*
 * On a successful update, dismisses the observer's dialog, then reports the customer to the
 * dialog's listener if one is set.
 */
package app.customer.edit

import com.fentadex.woocommerceapp.model.customer.Customer

class DismissAndNotifyAction(private val host: ResultObserver<*>) : (Customer) -> Unit
{

    override fun invoke(customer: Customer)
    {
        val dialog = host.dialog

        dialog.dismiss()
        // Reports the customer passed to this action.
        dialog.listener?.onCustomerSelected(customer)
    }

}
