/*
 * Toggles the customer list's empty state after a list update; the list argument is ignored, and
 * visibility follows the adapter reached through the observer's fragment.
 */
package app.customer.order

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.util.hide
import app.util.show

class CustomerListUpdateHandler(private val fragment: LoadStateObserver<*>) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        when  {
            // When the adapter is empty, only the not-found layout is shown; the RecyclerView's
            // visibility is left as it was.
            fragment.fragment.getCustomerAdapterOf().isEmpty() ->{
                fragment.fragment.requireView().findViewById<LinearLayout>(ViewIds.layoutDataNotFound)
                    .show()
            }
            else -> {
                fragment.fragment.requireView().findViewById<RecyclerView>(ViewIds.rvCustomer)
                    .show()
                fragment.fragment.requireView().findViewById<LinearLayout>(ViewIds.layoutDataNotFound)
                    .hide()
            }
        }
    }
}
