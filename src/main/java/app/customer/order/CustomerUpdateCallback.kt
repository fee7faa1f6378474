/*
 * Records the chosen customer on SelectCustomerFragment, then notifies its listener if one is set;
 * the selection is stored even when there is no listener.
 */
package app.customer.order

import com.fentadex.woocommerceapp.model.customer.Customer

class CustomerUpdateCallback(private val fragment: SelectCustomerFragment) : (Customer) -> Unit {
    override fun invoke(customer: Customer) {
        fragment.selectedCustomer = customer
        fragment.listener?.onCustomerSelected(
            customer
        )

    }
}
