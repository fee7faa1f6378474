/*
 * Each click runs validateAndSubmit on the activity within the companion object's scope, ignoring
 * the clicked view.
 */
package app.customer.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity

class SaveClickListener(private val activity: AddCustomerActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        AddCustomerActivity.run { activity.validateAndSubmit() }
    }
}
