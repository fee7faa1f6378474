/*
 * Opens the add-customer screen for a result from the owning fragment when a view is clicked, but
 * only inside the repository's runIfPremium gate.
 */
package app.customer.order

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity

class AddCustomerClickListener(
    private val fragment: SelectCustomerFragment
) : View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.repository.runIfPremium(fragment.requireActivity()) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), AddCustomerActivity::class.java)
                , 4234)

        }

    }

}
