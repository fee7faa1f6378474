/*
 * Mirrors the watched text field into the etBiEmail field of AddCustomerActivity on every change;
 * the before and after callbacks do nothing.
 */
package app.customer.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity
import app.di.ViewIds

class EmailSyncWatcher(private val activity: AddCustomerActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
        // The whole text is set again on each change rather than only the edited range, so
        // anything typed into etBiEmail itself is overwritten by the next edit here.
        activity.findViewById<TextInputEditText>(ViewIds.etBiEmail).setText(s)
    }
    override fun afterTextChanged(p0: Editable?) {}
}
