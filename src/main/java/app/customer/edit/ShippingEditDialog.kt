/*
 * Edits a customer's shipping address in a dialog whose country spinner decides whether the state
 * is picked from a second spinner or typed into a text field. setupSubmitButton builds both
 * adapters, wires the country listener and fills the text fields from existing shipping data.
 * updateStateList switches the state input to suit the selected country, and editedCustomer reads
 * everything back into a Shipping. The two lateinit adapters are shared by these methods, so
 * setupSubmitButton has to run before either of the others.
 */
package app.customer.edit

import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import app.customer.ui.CustomerViewModel
import app.di.ViewIds
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.hide as hideView
import app.util.show as showView
import app.util.textOrEmpty
import app.util.trimmedText
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.Country
import com.fentadex.woocommerceapp.model.common.Shipping
import com.fentadex.woocommerceapp.model.customer.Customer
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShippingEditDialog(customer: Customer) :
    BaseCustomerEditDialog(customer, R.layout.dialog_customer_edit_shipping) {

    private val customerViewModel: CustomerViewModel by viewModel()

    override val submitButton: CircularProgressButton
        get() = requireView().findViewById(ViewIds.btnUpdate)

    override val viewModel: CustomerViewModel get() = customerViewModel

    // Shipping country list — populated from Country.values()
    private lateinit var countryAdapter: PairSpinnerAdapter
    // Shipping state list — repopulated when country changes
    private lateinit var stateAdapter: PairSpinnerAdapter

    override fun setupSubmitButton() {
        super.setupSubmitButton()

        // The customer's current shipping country is moved to the top of the list
        val spCountry = requireView().findViewById<Spinner>(ViewIds.spShCountry)
        // Putting the customer's country at index 0 makes it the spinner's initial selection. The
        // comparison ignores case, so a lower-case saved code still matches.
        val countries = ArrayList<PairSpinner>().apply {
            Country.values().forEach { country ->
                if (customer.shipping?.country.equals(country.isoCode, ignoreCase = true)) {
                    add(0, PairSpinner(country.normalName, country.isoCode))
                } else {
                    add(PairSpinner(country.normalName, country.isoCode))
                }
            }
        }
        countryAdapter = PairSpinnerAdapter(requireContext(), countries)
        spCountry.adapter = countryAdapter
        // Every selection rebuilds the state list and always passes the customer's saved state.
        // After a country change, that code is moved to the top only if the new country lists it.
        spCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateStateList(customer.shipping?.state)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val spState = requireView().findViewById<Spinner>(ViewIds.spShState)
        val states = ArrayList<PairSpinner>().apply {
            Country.values().forEach { country ->
                add(PairSpinner(country.normalName, country.isoCode))
            }
        }
        stateAdapter = PairSpinnerAdapter(requireContext(), states)
        spState.adapter = stateAdapter
        // This call must come after both adapters are assigned. updateStateList reads
        // countryAdapter and then refills or clears stateAdapter, and touching either lateinit
        // property earlier would throw.
        updateStateList(customer.shipping?.state)

        // The text fields are filled only when shipping data exists; with null shipping they keep
        // what the layout provides.
        customer.shipping?.let { shipping ->
            requireView().findViewById<TextInputEditText>(ViewIds.etShFirstName)
                .setText(textOrEmpty(shipping.firstName))
            requireView().findViewById<TextInputEditText>(ViewIds.etShLastName)
                .setText(textOrEmpty(shipping.lastName))
            requireView().findViewById<TextInputEditText>(ViewIds.etShCompany)
                .setText(textOrEmpty(shipping.company))
            requireView().findViewById<TextInputEditText>(ViewIds.etShAddress1)
                .setText(textOrEmpty(shipping.address1))
            requireView().findViewById<TextInputEditText>(ViewIds.etShAddress2)
                .setText(textOrEmpty(shipping.address2))
            requireView().findViewById<TextInputEditText>(ViewIds.etShCity)
                .setText(textOrEmpty(shipping.city))
            requireView().findViewById<TextInputEditText>(ViewIds.etShPostCode)
                .setText(textOrEmpty(shipping.postcode))
        }
    }

    /**
     * Builds a Customer holding only the new Shipping. State and country are the value field of
     * the selected spinner items, not their display names, and a null getItem result leaves that
     * field null.
     */
    override val editedCustomer: Customer get() {
        val shipping = Shipping(
            firstName = requireView().findViewById<TextInputEditText>(ViewIds.etShFirstName).trimmedText(),
            lastName = requireView().findViewById<TextInputEditText>(ViewIds.etShLastName).trimmedText(),
            company = requireView().findViewById<TextInputEditText>(ViewIds.etShCompany).trimmedText(),
            address1 = requireView().findViewById<TextInputEditText>(ViewIds.etShAddress1).trimmedText(),
            address2 = requireView().findViewById<TextInputEditText>(ViewIds.etShAddress2).trimmedText(),
            city = requireView().findViewById<TextInputEditText>(ViewIds.etShCity).trimmedText(),
            // State value: from the dropdown if populated, else direct text field text
            state = if (stateAdapter.isEmpty) {
                requireView().findViewById<TextInputEditText>(ViewIds.etShState).trimmedText()
            } else {
                stateAdapter.getItem(
                    requireView().findViewById<Spinner>(ViewIds.spShState).selectedItemPosition
                )
                    ?.value
            },
            postcode = requireView().findViewById<TextInputEditText>(ViewIds.etShPostCode).trimmedText(),
            country = countryAdapter.getItem(
                requireView().findViewById<Spinner>(ViewIds.spShCountry).selectedItemPosition
            )
                ?.value,
        )
        return Customer(shipping = shipping)
    }

    /**
     * Sets up the state input for the currently selected country, and state is the code to
     * preselect or prefill. When no country item is found, "US" is used for the lookup.
     */
    private fun updateStateList(state: String?) {
        val selectedCountry = countryAdapter.getItem(
            requireView().findViewById<Spinner>(ViewIds.spShCountry).selectedItemPosition
        )
            ?.value ?: "US"
        val states = Country.statesOf(selectedCountry)

        // This branch clears the adapter, which is the signal editedCustomer checks to read the
        // text field instead of the spinner.
        if (states.isEmpty()) {
            // Country has no fixed state list — show free-text input
            requireView().findViewById<AppCompatTextView>(ViewIds.tvShState).hideView()
            requireView().findViewById<FrameLayout>(ViewIds.layoutShState).hideView()
            requireView().findViewById<TextInputLayout>(ViewIds.tilShState).showView()
            requireView().findViewById<TextInputEditText>(ViewIds.etShState).setText(state ?: "")
            stateAdapter.clear()
        } else {
            // If the saved state equals one key, that entry moves to index 0 and the rest keep map
            // order. A code that is absent, or null, leaves the list exactly in map order.
            val list = ArrayList<PairSpinner>().apply {
                states.forEach { entry ->
                    if (entry.key == state) {
                        // The match is exact and case-sensitive. Each entry shows its name and
                        // passes its code.
                        add(0, PairSpinner(entry.value, entry.key))
                    } else {
                        add(PairSpinner(entry.value, entry.key))
                    }
                }
            }
            // Showing the spinner views and hiding the text layout reverses the empty branch, so
            // exactly one state input is visible after either path.
            stateAdapter.replaceItems(list)
            requireView().findViewById<AppCompatTextView>(ViewIds.tvShState).showView()
            requireView().findViewById<FrameLayout>(ViewIds.layoutShState).showView()
            requireView().findViewById<TextInputLayout>(ViewIds.tilShState).hideView()
        }
    }
}
