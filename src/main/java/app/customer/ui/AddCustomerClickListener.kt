package app.customer.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity
import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity

/**
 * A click listener that will execute when the user taps the add button
 */
class AddCustomerClickListener(private val listActivity: CustomerListActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        // The add screen opens only through runIfPremium. Request code 4234 lets the list activity
        // recognise its result.
        listActivity.repository.value.runIfPremium(listActivity) {
            listActivity.startActivityForResult(
                    Intent(listActivity, AddCustomerActivity::class.java),
                    4234, null
            )
        }
    }

}
