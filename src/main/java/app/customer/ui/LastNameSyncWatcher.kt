/*
 * Mirrors the watched text field into both the etBiLastName and etShLastName fields of
 * AddCustomerActivity on every change; the before and after callbacks do nothing.
 */
package app.customer.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity
import app.di.ViewIds

class LastNameSyncWatcher(private val activity: AddCustomerActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
        activity.findViewById<TextInputEditText>(ViewIds.etBiLastName).setText(s)
        // Both targets get the full text on each change, so edits made directly in either are
        // overwritten by the next edit here.
        activity.findViewById<TextInputEditText>(ViewIds.etShLastName).setText(s)
    }
    override fun afterTextChanged(p0: Editable?) {}
}
