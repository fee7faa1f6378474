/*
 * Reacts to a country pick by refreshing the activity's Sh states and then moving the billing
 * country spinner to the shipping spinner's position; clearing the selection does nothing.
 */
package app.customer.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity
import app.di.ViewIds

class CountrySpinnerListener(
    private val activity: AddCustomerActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // updateShStates runs with null before the billing spinner is moved, whatever position was
        // picked.
        AddCustomerActivity.updateShStates(activity, null)
        val spBillingCountry: Spinner = activity.findViewById(ViewIds.spBiCountry)
        val spShippingCountry: Spinner = activity.findViewById(ViewIds.spShCountry)
        // Only the position is copied, so both spinners must list the same countries in the same
        // order for the billing choice to match.
        spBillingCountry.setSelection(spShippingCountry.selectedItemPosition)
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
