/*
 * Edits a customer's first name, last name and email in a dialog whose base class works through
 * the overridden members. setupSubmitButton fills the fields from the customer and attaches a live
 * validator to the email field. isValid applies the same email rule as a gate, and editedCustomer
 * reads the trimmed fields back into a new Customer.
 */
package app.customer.edit

import app.customer.ui.CustomerViewModel
import app.di.ViewIds
import app.util.attachValidator
import app.util.isValidEmail
import app.util.textOrEmpty
import app.util.trimmedText
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoEditDialog(customer: Customer) :
    BaseCustomerEditDialog(customer, R.layout.dialog_customer_edit_info) {

    private val customerViewModel: CustomerViewModel by viewModel()

    override val viewModel: CustomerViewModel get() = customerViewModel

    override val submitButton: CircularProgressButton
        get() = requireView().findViewById(ViewIds.btnUpdate)

    /**
     * The super call comes first, and only then are the three fields filled from the customer
     * passed to the constructor.
     */
    override fun setupSubmitButton() {
        super.setupSubmitButton()

        requireView().findViewById<TextInputEditText>(ViewIds.etFirstName)
            .setText(textOrEmpty(customer.firstName))
        requireView().findViewById<TextInputEditText>(ViewIds.etLastName)
            .setText(textOrEmpty(customer.lastName))
        requireView().findViewById<TextInputEditText>(ViewIds.etEmail)
            .setText(textOrEmpty(customer.email))

        // The lambda ignores its argument and rereads the email field. Whitespace-only input trims
        // to empty and fails the length check before isValidEmail is ever called.
        requireView().findViewById<TextInputEditText>(ViewIds.etEmail)
            .attachValidator(requireView().findViewById(ViewIds.tilEmail)) { _ ->
                requireView().findViewById<TextInputEditText>(ViewIds.etEmail).trimmedText().length > 0 &&
                    requireView().findViewById<TextInputEditText>(ViewIds.etEmail).trimmedText().isValidEmail()
            }
    }

    /**
     * Only the three edited fields are set, so every other Customer property takes its constructor
     * default and the result carries just this dialog's values.
     */
    override val editedCustomer: Customer get() = Customer(
        firstName = requireView().findViewById<TextInputEditText>(ViewIds.etFirstName).trimmedText(),
        lastName = requireView().findViewById<TextInputEditText>(ViewIds.etLastName).trimmedText(),
        email = requireView().findViewById<TextInputEditText>(ViewIds.etEmail).trimmedText(),
    )

    /**
     * This applies the same rule as the live validator. On failure it sets the message on the
     * email layout and returns false; on success it returns before touching any error already
     * shown.
     */
    override fun isValid(): Boolean {
        if (requireView().findViewById<TextInputEditText>(ViewIds.etEmail).trimmedText().isNotEmpty() &&
            requireView().findViewById<TextInputEditText>(ViewIds.etEmail).trimmedText().isValidEmail()) return true
        requireView().findViewById<TextInputLayout>(ViewIds.tilEmail).error = "Invalid email address"
        return false
    }
}
