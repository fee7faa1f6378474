/*
 * Fills the billing fields from the order given to OrderEditSheet, offers country and state
 * spinners, and on submit builds a new Order that carries only the edited Billing. bindView runs
 * from onViewCreated and creates countryAdapter and stateAdapter, which populateStates and
 * buildOrder then read, so calling either earlier hits an uninitialised lateinit. Each country
 * selection rebuilds the states, shown as a spinner or, where Country.statesOf returns none, as a
 * free-text field.
 */
package app.order.edit

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.order.ui.OrderCrudViewModel
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.trimmedText as getSafeText
import app.util.hide as gone
import app.util.toEditable
import app.util.show as visible
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.Country
import com.fentadex.woocommerceapp.model.common.Billing
import com.fentadex.woocommerceapp.model.order.Order
import kotlinx.android.synthetic.main.bottom_sheet_order_edit_billing.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BillingEditSheet(order: Order? = null) : OrderEditSheet(order, R.layout.bottom_sheet_order_edit_billing) {

    override val viewModel: OrderCrudViewModel by sharedViewModel()

    override val submitButton: CircularProgressButton?
        get() = view?.findViewById(R.id.btnUpdate)

    override fun bindView() {
        super.bindView()
        // With no billing on the order the text fields keep their layout defaults, but the
        // spinners below are still set up.
        order.billing?.run {
            view!!.findViewById<TextInputEditText>(R.id.etFirstName).text = firstName.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etLastName).text = lastName.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etCompany).text = company.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etCity).text = city.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etPostCode).text = postcode.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etEmail).text = email.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etPhone).text = phone.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etAddress1).text = address1.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etAddress2).text = address2.toEditable()
        }
        val sp = view!!.findViewById<Spinner>(R.id.spCountry)
        // The order's current country goes first so it is preselected
        countryAdapter = PairSpinnerAdapter(requireContext(), countriesFirst(order.billing?.country))
        sp.adapter = countryAdapter
        sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Always passes the order's original state, so after a country change it is only
                // preselected if the new country has that code.
                populateStates(order.billing?.state)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        val spState = view!!.findViewById<Spinner>(R.id.spState)
        // Starts empty; populateStates fills or clears it.
        val stateList = ArrayList<PairSpinner>()
        stateAdapter = PairSpinnerAdapter(requireContext(), stateList)
        spState.adapter = stateAdapter
        // Fills the states for the initially selected country, now that stateAdapter exists to
        // receive them.
        populateStates(order.billing?.state)
    }

    lateinit var stateAdapter: PairSpinnerAdapter

    fun populateStates(state: String?) {
        val country = countryAdapter.getItem(spCountry.selectedItemPosition)
        // If the adapter yields no item, the states of "US" are used.
        val countryCode = country?.value ?: "US"
        val states = Country.statesOf(countryCode)
        if (states.isEmpty()) {
            // No known states: fall back to free text input
            tvState.gone()
            layoutState.gone()
            tilState.visible()
            etState.setText(state ?: "")
            // An empty stateAdapter is what makes buildOrder read etState instead of the spinner.
            stateAdapter.clear()
        } else {
            val list = ArrayList<PairSpinner>()
            states.forEach {
                // Exact, case-sensitive match of the code the shop holds, unlike the country match.
                // The label is the state's name, the value its code.
                if (it.key == state) {
                    // Moving the match to index 0 preselects it, as with countries; e.g. state
                    // "NY" with states CA, NY, TX gives NY, CA, TX, the rest keeping their order.
                    list.add(0, PairSpinner(it.value, it.key))
                } else {
                    list.add(PairSpinner(it.value, it.key))
                }
            }
            // Spinner shown and text field hidden, the reverse of the branch above.
            stateAdapter.replaceItems(list)
            tvState.visible()
            layoutState.visible()
            tilState.gone()
        }

    }

    /**
     * Only billing is set on the new Order; submitOrder sends it under the id of the order the
     * sheet was opened with.
     */
    override fun buildOrder() = Order().also { newOrder ->
        val firstName = etFirstName.getSafeText()
        val lastName = etLastName.getSafeText()
        val company = etCompany.getSafeText()
        val address1 = etAddress1.getSafeText()
        val address2 = etAddress2.getSafeText()
        val city = etCity.getSafeText()
        // Typed text when no state list exists, else the selected state's code, which is null if
        // the adapter yields no item.
        val state = if (stateAdapter.isEmpty) {
            etState.getSafeText()
        } else {
            stateAdapter.getItem(spState.selectedItemPosition)?.value
        }
        val postcode = etPostCode.getSafeText()
        // The value is the ISO code that countriesFirst stored, or null if no item is returned.
        val country = countryAdapter.getItem(spCountry.selectedItemPosition)?.value
        val email = etEmail.getSafeText()
        val phone = etPhone.getSafeText()
        newOrder.billing = Billing(firstName, lastName, company, address1, address2, city,
                state, postcode, country, email, phone)
    }

    lateinit var countryAdapter: PairSpinnerAdapter

    /**
     * The sheet holds nothing needing release.
     */
    override fun releaseResources() = Unit
}
