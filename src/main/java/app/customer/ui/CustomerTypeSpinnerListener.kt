/*
 * Calls AddCustomerActivity.updateBiStates with null on every selection, whatever position was
 * picked; clearing the selection does nothing.
 */
package app.customer.ui

import android.view.View
import android.widget.AdapterView
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity

class CustomerTypeSpinnerListener(
    private val activity: AddCustomerActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AddCustomerActivity.updateBiStates(activity, null)
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
