/*
 * Resolves the shipping edit sheet's eight text fields and country spinner from the fragment's
 * view by id on each read. Because of requireView(), any read outside the view's lifetime throws.
 */
package kotlinx.android.synthetic.main.bottom_sheet_order_edit_shipping

import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText

/* The views of bottom_sheet_order_edit_shipping that ShippingEditSheet reads by name. */

val Fragment.etFirstName: TextInputEditText get() = requireView().findViewById(R.id.etFirstName)
/**
 * These names and ids match the billing sheet package's getters, so a file importing both packages
 * must pick one. Each getter resolves against whichever fragment it is called on.
 */
val Fragment.etLastName: TextInputEditText get() = requireView().findViewById(R.id.etLastName)
val Fragment.etCompany: TextInputEditText get() = requireView().findViewById(R.id.etCompany)
val Fragment.etAddress1: TextInputEditText get() = requireView().findViewById(R.id.etAddress1)
val Fragment.etAddress2: TextInputEditText get() = requireView().findViewById(R.id.etAddress2)
val Fragment.etCity: TextInputEditText get() = requireView().findViewById(R.id.etCity)
val Fragment.etPostCode: TextInputEditText get() = requireView().findViewById(R.id.etPostCode)
val Fragment.etState: TextInputEditText get() = requireView().findViewById(R.id.etState)
val Fragment.spCountry: Spinner get() = requireView().findViewById(R.id.spCountry)
