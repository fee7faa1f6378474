/*
 * Gives the billing edit sheet typed access to its name, address, email and phone fields, its
 * country and state spinners, and the state widgets, all found inside the fragment's root view.
 * Each getter calls requireView(), so reading one before the fragment's view is created or after
 * it is destroyed throws IllegalStateException rather than returning null. Every read also repeats
 * the findViewById search.
 */
package kotlinx.android.synthetic.main.bottom_sheet_order_edit_billing

import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/* The views of bottom_sheet_order_edit_billing that BillingEditSheet reads by name. */

val Fragment.etFirstName: TextInputEditText get() = requireView().findViewById(R.id.etFirstName)
val Fragment.etLastName: TextInputEditText get() = requireView().findViewById(R.id.etLastName)
val Fragment.etCompany: TextInputEditText get() = requireView().findViewById(R.id.etCompany)
val Fragment.etAddress1: TextInputEditText get() = requireView().findViewById(R.id.etAddress1)
val Fragment.etAddress2: TextInputEditText get() = requireView().findViewById(R.id.etAddress2)
val Fragment.etCity: TextInputEditText get() = requireView().findViewById(R.id.etCity)
val Fragment.etPostCode: TextInputEditText get() = requireView().findViewById(R.id.etPostCode)
val Fragment.etState: TextInputEditText get() = requireView().findViewById(R.id.etState)
val Fragment.etEmail: TextInputEditText get() = requireView().findViewById(R.id.etEmail)
val Fragment.etPhone: TextInputEditText get() = requireView().findViewById(R.id.etPhone)
val Fragment.spCountry: Spinner get() = requireView().findViewById(R.id.spCountry)
/**
 * State is represented by a text field, a spinner, a TextView, a container and a TextInputLayout.
 * These getters only look the views up; which of them is shown is decided by the caller.
 */
val Fragment.spState: Spinner get() = requireView().findViewById(R.id.spState)
val Fragment.tvState: TextView get() = requireView().findViewById(R.id.tvState)
val Fragment.layoutState: FrameLayout get() = requireView().findViewById(R.id.layoutState)
val Fragment.tilState: TextInputLayout get() = requireView().findViewById(R.id.tilState)
