/*
 * Retry callback for the customer list: each call asks CustomerListActivity to load customers
 * again or show an error.
 */
package app.customer.ui

import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity

class CustomerListRetryAction(
    private val observer: CustomerListObserver<*>
) : () -> Unit {
    override fun invoke() {
        observer.activity.loadCustomersOrShowError()
    }

}
