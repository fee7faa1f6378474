/*
 * Edits a customer's billing address in a dialog. setupSubmitButton runs once the view exists; it
 * adds email validation, fills the country and state spinners, and fills the text fields from the
 * saved billing. Choosing a country rebuilds the state options, switching between a state spinner
 * and a free-text state field. On submit, editedCustomer reads the fields back into a Customer
 * that holds only the new billing.
 */
package app.customer.edit

import android.view.View
import android.widget.AdapterView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.Country
import com.fentadex.woocommerceapp.model.common.Billing
import com.fentadex.woocommerceapp.model.customer.Customer
import app.customer.ui.CustomerViewModel
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.hide as gone
import app.util.isValidEmail
import app.util.textOrDash as notNullOrEmpty
import app.util.trimmedText as toStringTrimmed
import app.util.attachValidator as validator
import app.util.show as visible
import kotlinx.android.synthetic.main.dialog_customer_edit_billing.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomerBillingDialog(customer: Customer) : BaseCustomerEditDialog(customer, R.layout.dialog_customer_edit_billing)
{

    override val viewModel: CustomerViewModel by viewModel()
    override val submitButton: CircularProgressButton? get() = btnUpdate

    private lateinit var countryBiAdapter: PairSpinnerAdapter
    private lateinit var stateBiAdapter: PairSpinnerAdapter

    /**
     * Blocks submission when the trimmed email is empty or fails isValidEmail, and shows the error
     * on its input layout; no other field is checked.
     */
    override fun isValid(): Boolean
    {
        if (etBiEmail.toStringTrimmed()
                .isEmpty() || !etBiEmail.toStringTrimmed()
                .isValidEmail()
        )
        {
            tilBiEmail.error = "Invalid email address"
            return false
        }
        return true
    }

    override fun setupSubmitButton()
    {
        super.setupSubmitButton()

        // Checks the email while it is edited, using the same rule that isValid applies on submit.
        etBiEmail.validator(validationInputLayout = tilBiEmail) {
            etBiEmail.toStringTrimmed().length > 0 && etBiEmail.toStringTrimmed().isValidEmail()
        }

        val countrySpinner = spBiCountry

        val countryItems = arrayListOf<PairSpinner>()
        // The country whose ISO code matches the saved billing country, ignoring case, is inserted
        // at index 0 so the spinner starts on it; a saved "us" would match an isoCode "US". With
        // no match, the enum order is kept.
        Country.values().forEach {
            if (customer.billing?.country.equals(it.isoCode, true))
            {
                countryItems.add(0, PairSpinner(title = it.normalName, value = it.isoCode))
            }
            else
            {
                countryItems.add(PairSpinner(title = it.normalName, value = it.isoCode))
            }
        }
        countryBiAdapter = PairSpinnerAdapter(requireContext(), countryItems)

        countrySpinner.adapter = countryBiAdapter
        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {

            // Each selection rebuilds the state list for the newly chosen country, again putting
            // the saved state first if that country has it.
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long)
            {
                updateStateOptions(customer.billing?.state)
            }

            override fun onNothingSelected(parent: AdapterView<*>?)
            {
            }

        }

        val stateSpinner = spBiState

        // These entries are never shown as states, because the updateStateOptions call below
        // either replaces them or clears the adapter.
        val stateItems = arrayListOf<PairSpinner>().apply {
            Country.values().forEach {
                add(PairSpinner(it.normalName, it.isoCode))
            }
        }
        // Assigned before the call below, because updateStateOptions reads this lateinit adapter
        // and would throw if it were unset.
        stateBiAdapter = PairSpinnerAdapter(requireContext(), stateItems)

        stateSpinner.adapter = stateBiAdapter

        updateStateOptions(currentState = customer.billing?.state)

        // Text fields are filled only when the customer has billing data.
        customer.billing?.let { billing ->
            etBiFirstName
                .setText(billing.firstName.notNullOrEmpty(default = ""))
            etBiLastName
                .setText(billing.lastName.notNullOrEmpty(default = ""))
            etBiCompany.setText(billing.company.notNullOrEmpty(default = ""))
            etBiAddress1.setText(billing.address1.notNullOrEmpty(default = ""))
            etBiAddress2.setText(billing.address2.notNullOrEmpty(default = ""))
            etBiCity.setText(billing.city.notNullOrEmpty(default = ""))
            etBiPostCode.setText(billing.postcode.notNullOrEmpty(default = ""))
            etBiEmail.setText(billing.email.notNullOrEmpty(default = ""))
            etBiPhone.setText(billing.phone.notNullOrEmpty(default = ""))
        }
    }

    /**
     * Rebuilt from the views on every read, so it reflects what is on screen when submitCustomer
     * asks for it.
     */
    override val editedCustomer: Customer
        get()
        {
            val firstName = etBiFirstName.toStringTrimmed()
            val lastName = etBiLastName.toStringTrimmed()
            val company = etBiCompany.toStringTrimmed()
            val address1 = etBiAddress1.toStringTrimmed()
            val address2 = etBiAddress2.toStringTrimmed()
            val city = etBiCity.toStringTrimmed()
            // An empty state adapter means the chosen country has no state list, so the free-text
            // field is used; otherwise the selected entry's code is sent, not its displayed name.
            val state = if (stateBiAdapter.isEmpty)
                etBiState.toStringTrimmed()
            else
                stateBiAdapter.getItem(spBiState.selectedItemPosition)?.value
            val postCode = etBiPostCode.toStringTrimmed()
            val country = countryBiAdapter.getItem(spBiCountry.selectedItemPosition)?.value
            val email = etBiEmail.toStringTrimmed()
            val phone = etBiPhone.toStringTrimmed()

            val newBilling = Billing(
                firstName = firstName,
                lastName = lastName,
                company = company,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                postcode = postCode,
                country = country,
                email = email,
                phone = phone
            )

            return Customer(billing = newBilling)
        }

    /**
     * When the country adapter gives no entry at the selected position, "US" is used as the
     * country code.
     */
    private fun updateStateOptions(currentState: String?)
    {
        // Adjust allowed states based on chosen country
        val currentCountry = countryBiAdapter.getItem(spBiCountry.selectedItemPosition)?.value ?: "US"
        val countryStates = Country.statesOf(currentCountry)

        // With no states, the spinner and its label are hidden and the text field is shown with
        // the saved state. Clearing the adapter is how editedCustomer later knows to read the text
        // field.
        if (countryStates.isEmpty())
        {
            tvBiState.gone()
            layoutBiState.gone()
            tilBiState.visible()

            etBiState.setText(currentState ?: "")
            stateBiAdapter.clear()
        }
        else
        {
            val adjustedStates = arrayListOf<PairSpinner>().apply {
                countryStates.forEach {
                    // An exact, case-sensitive match moves the saved state first, so the spinner
                    // starts on it. The label is the state's name, the value its code.
                    if (it.key == currentState)
                        add(0, PairSpinner(it.value, it.key))
                    else
                        add(PairSpinner(it.value, it.key))
                }
            }
            stateBiAdapter.replaceItems(adjustedStates)

            tvBiState.visible()
            layoutBiState.visible()
            tilBiState.gone()
        }
    }

}
