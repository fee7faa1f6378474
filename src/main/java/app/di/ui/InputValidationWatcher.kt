/*
 * Checks the text on every change with the validator and clears the layout's error when the check
 * passes.
 */
package app.di.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class InputValidationWatcher(private val validator: (String) -> Boolean, private val layout: TextInputLayout?): TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // A failing check leaves the error as it was, and null text is checked as the string
        // "null".
        if (validator(text.toString())) layout?.isErrorEnabled = false
    }
}
