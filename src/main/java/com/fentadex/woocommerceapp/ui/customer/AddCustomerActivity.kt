/*
 * Collects a new customer's account, billing and shipping details and submits them through
 * CustomerViewModel. onCreate builds four country and state spinner adapters, wires validators,
 * spinner listeners and text watchers, and then observes the view model's customer.
 * validateAndSubmit checks the username and both email fields before addCustomer reads every field
 * into Shipping, Billing and Customer objects and launches the request. updateBiStates and
 * updateShStates switch each address between a state spinner and a free-text state field,
 * depending on the selected country. finishWithCustomer hands a customer back to the caller as the
 * activity result.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import android.widget.Spinner
import app.util.hide
import app.util.show
import app.util.submit
import app.util.trimmedText
import app.util.launchInScope
import app.util.attachValidator as watchField
import app.base.ui.BaseActivity
import app.customer.ui.Address1SyncWatcher
import app.customer.ui.Address2SyncWatcher
import app.customer.ui.AddCustomerCoroutine
import app.customer.ui.AddCustomerObserver
import app.customer.ui.CitySyncWatcher
import app.customer.ui.CompanySyncWatcher
import app.customer.ui.CountrySpinnerListener
import app.customer.ui.CustomerTypeSpinnerListener
import app.customer.ui.CustomerViewModel
import app.customer.ui.EmailSyncWatcher
import app.customer.ui.FirstNameSyncWatcher
import app.customer.ui.LastNameSyncWatcher
import app.customer.ui.PostCodeSyncWatcher
import app.customer.ui.SaveClickListener
import app.customer.ui.StateSpinnerListener
import app.customer.ui.StateSyncWatcher
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.Country
import com.fentadex.woocommerceapp.model.common.Billing
import com.fentadex.woocommerceapp.model.common.Shipping
import com.fentadex.woocommerceapp.model.customer.Customer
import kotlinx.android.synthetic.main.activity_add_customer.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCustomerActivity : BaseActivity(R.layout.activity_add_customer) {

    private val viewModel: CustomerViewModel by viewModel()
    /**
     * The four adapters are lateinit and are assigned in onCreate before updateBiStates and
     * updateShStates run. Both methods read them, so calling either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countryBiAdapter: PairSpinnerAdapter
    private lateinit var stateBiAdapter: PairSpinnerAdapter
    private lateinit var countryShAdapter: PairSpinnerAdapter
    private lateinit var stateShAdapter: PairSpinnerAdapter

    companion object {
        /**
         * The checks stop at the first failure, so each attempt sets at most one error and submits
         * nothing. For example, a blank username leaves a malformed email unflagged until the next
         * attempt. The text is trimmed first, so a username of only spaces counts as empty.
         */
        fun AddCustomerActivity.validateAndSubmit() {
            if (etUsername.trimmedText().isEmpty()) {
                tilUsername.error = "Invalid Username"
                return
            }
            if (!etEmail.trimmedText().isValidEmail()) {
                tilEmail.error = "Invalid email address"
                return
            }
            if (!etBiEmail.trimmedText().isValidEmail()) {
                tilBiEmail.error = "Invalid email address"
                return
            }
            // Reached only when all three checks pass. The add button's animation starts in
            // onStart and reverts in onComplete around viewModel.addCustomer.
            submit(
                onSubmit = { viewModel.addCustomer() },
                onStart = { btnAdd.startAnimation() },
                onComplete = { btnAdd.revertAnimation() }
            )
        }

        /**
         * The caller reads the created customer from the "ExtraCustomer" extra when the result
         * code is RESULT_OK. finish closes this screen right after the result is set.
         */
        fun AddCustomerActivity.finishWithCustomer(customer: Customer) {
            val intent = Intent()
            intent.putExtra("ExtraCustomer", customer)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Shows the state spinner when the selected country has known states, otherwise a free-text state field.
        fun updateBiStates(activity: AddCustomerActivity, initialState: String? = null) {
            with(activity) {
                // When the adapter returns no item for the current position, the lookup falls back
                // to "US".
                val selectedCountry = countryBiAdapter.getItem(spBiCountry.selectedItemPosition)?.value ?: "US"
                val states = Country.statesOf(selectedCountry)
                // An empty state list hides the spinner and its label, shows the typed field, and
                // clears both the typed text and the adapter. addCustomer later takes the empty
                // adapter as its cue to read the typed text.
                if (states.isEmpty()) {
                    tvBiState.hide()
                    layoutBiState.hide()
                    tilBiState.show()
                    etBiState.setText("")
                    stateBiAdapter.clear()
                } else {
                    val mutableList = mutableListOf<PairSpinner>()
                    // A state whose code equals initialState is inserted at index 0, and the
                    // others keep their order. For states A, B and C with initialState B, the list
                    // becomes B, A, C. With a null initialState no code matches, so the order is
                    // unchanged.
                    states.forEach { (code, value) ->
                        if (code == initialState) {
                            mutableList.add(0, PairSpinner(value, code))
                        } else {
                            mutableList.add(PairSpinner(value, code))
                        }
                    }
                    stateBiAdapter.replaceItems(mutableList)
                    tvBiState.show()
                    layoutBiState.show()
                    tilBiState.hide()
                }
            }
        }

        /**
         * Does the same switch as updateBiStates, but for the shipping country, state spinner and
         * typed state field. It uses the same "US" fallback and the same initialState ordering.
         */
        fun updateShStates(activity: AddCustomerActivity, initialState: String? = null) {
            with(activity) {
                val selectedCountry = countryShAdapter.getItem(spShCountry.selectedItemPosition)?.value ?: "US"
                val states = Country.statesOf(selectedCountry)
                if (states.isEmpty()) {
                    tvShState.hide()
                    layoutShState.hide()
                    tilShState.show()
                    etShState.setText("")
                    stateShAdapter.clear()
                } else {
                    val mutableList = mutableListOf<PairSpinner>()
                    states.forEach { (code, value) ->
                        if (code == initialState) {
                            mutableList.add(0, PairSpinner(value, code))
                        } else {
                            mutableList.add(PairSpinner(value, code))
                        }
                    }
                    stateShAdapter.replaceItems(mutableList)
                    tvShState.show()
                    layoutShState.show()
                    tilShState.hide()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("Add Customer", toolbar)

        btnAdd.setOnClickListener(SaveClickListener(this))

        // Each predicate mirrors the matching check in validateAndSubmit and is applied to that
        // field's text.
        etUsername.watchField(tilUsername) { it.isNotEmpty() }
        etEmail.watchField(tilEmail) { it.isValidEmail() }
        etBiEmail.watchField(tilBiEmail) { it.isValidEmail() }

        // The let assigns the adapter field and also hands the same adapter to the spinner. The
        // field and the spinner therefore share one instance, which later lookups index by
        // selectedItemPosition.
        spBiCountry.adapter = Country.values().map { PairSpinner(it.normalName, it.isoCode) }.let {
            countryBiAdapter = PairSpinnerAdapter(this, ArrayList(it))
            countryBiAdapter
        }
        spBiCountry.onItemSelectedListener = CustomerTypeSpinnerListener(this)
        spBiState.adapter = Country.values().map { PairSpinner(it.normalName, it.isoCode) }.let {
            stateBiAdapter = PairSpinnerAdapter(this, ArrayList(it))
            stateBiAdapter
        }
        // Runs only after both billing adapters exist, because it reads the country adapter's
        // selection and replaces the state adapter's items.
        updateBiStates(this)

        spShCountry.adapter = Country.values().map { PairSpinner(it.normalName, it.isoCode) }.let {
            countryShAdapter = PairSpinnerAdapter(this, ArrayList(it))
            countryShAdapter
        }
        spShCountry.onItemSelectedListener = CountrySpinnerListener(this)
        spShState.adapter = Country.values().map { PairSpinner(it.normalName, it.isoCode) }.let {
            stateShAdapter = PairSpinnerAdapter(this, ArrayList(it))
            stateShAdapter
        }
        spShState.onItemSelectedListener = StateSpinnerListener(this)
        updateShStates(this)

        etFirstName.addTextChangedListener(FirstNameSyncWatcher(this))
        etLastName.addTextChangedListener(LastNameSyncWatcher(this))
        etEmail.addTextChangedListener(EmailSyncWatcher(this))
        etShCompany.addTextChangedListener(CompanySyncWatcher(this))
        etShAddress1.addTextChangedListener(Address1SyncWatcher(this))
        etShAddress2.addTextChangedListener(Address2SyncWatcher(this))
        etShCity.addTextChangedListener(CitySyncWatcher(this))
        etShPostCode.addTextChangedListener(PostCodeSyncWatcher(this))
        etShState.addTextChangedListener(StateSyncWatcher(this))

        // Registered last, with this activity as lifecycle owner, after every field and adapter
        // that addCustomer reads has been set up.
        viewModel.customer.observe(this, AddCustomerObserver(this))
    }

    /**
     * The submit of the add button: reads the form into a customer and sends it; the answer comes to
     * [CustomerViewModel.customer]. A state comes from its spinner when the country lists states, else as typed.
     */
    private fun CustomerViewModel.addCustomer() {
        // The adapter's emptiness decides where the state comes from. After updateBiStates or
        // updateShStates clears the adapter, the untrimmed typed text is used. Otherwise it is the
        // selected item's code, or null when no item is found at the spinner's position.
        fun state(states: PairSpinnerAdapter, spinner: Spinner, typed: EditText) =
            if (states.isEmpty) typed.text.toString() else states.getItem(spinner.selectedItemPosition)?.value
        // The arguments are positional, so their order must match the Shipping constructor's
        // parameter order. Billing takes the same fields plus the billing email and phone at the
        // end.
        val shipping = Shipping(
            etShFirstName.trimmedText(), etShLastName.trimmedText(), etShCompany.trimmedText(), etShAddress1.trimmedText(),
            etShAddress2.trimmedText(), etShCity.trimmedText(), state(stateShAdapter, spShState, etShState),
            etShPostCode.trimmedText(), countryShAdapter.getItem(spShCountry.selectedItemPosition)?.value
        )
        val billing = Billing(
            etBiFirstName.trimmedText(), etBiLastName.trimmedText(), etBiCompany.trimmedText(), etBiAddress1.trimmedText(),
            etBiAddress2.trimmedText(), etBiCity.trimmedText(), state(stateBiAdapter, spBiState, etBiState),
            etBiPostCode.trimmedText(), countryBiAdapter.getItem(spBiCountry.selectedItemPosition)?.value,
            etBiEmail.trimmedText(), etBiPhone.trimmedText()
        )
        val customer = Customer(
            email = etEmail.trimmedText(), firstName = etFirstName.trimmedText(), lastName = etLastName.trimmedText(),
            username = etUsername.trimmedText(), billing = billing, shipping = shipping
        )
        launchInScope(AddCustomerCoroutine(this, customer))
    }

    /**
     * The text is trimmed before it is matched against Patterns.EMAIL_ADDRESS, so surrounding
     * spaces do not fail the check. A null receiver becomes the string "null", which has no @ and
     * so does not match.
     */
    fun CharSequence?.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(toString().trim()).matches()
}
