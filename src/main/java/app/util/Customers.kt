package app.util

import android.content.Context
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputLayout

/*
 * Form helpers the customer screens call (and other forms under other names: watchField, validator,
 * addInputValidator, validateWith). Each exists once, under the name here.
 */

/** The text, or "" when it is null or blank: what a form field starts with. */
fun textOrEmpty(text: String?): String = text.textOrDash("")

/**
 * Checks the field as the user types: once [isValid] accepts the text, the error shown on
 * [validationInputLayout] goes away. The error itself is set where the form is submitted.
 */
fun EditText.attachValidator(validationInputLayout: TextInputLayout, isValid: (String) -> Boolean) {
    doAfterTextChanged { if (isValid(it?.toString().orEmpty())) validationInputLayout.error = null }
}

/**
 * Sends a form: with a connection, [onStart] (the button's loading state) and then [onSubmit]; without one,
 * [onComplete] and the no-connection message, and nothing is sent.
 */
fun Context.submit(onSubmit: () -> Unit, onStart: () -> Unit = {}, onComplete: () -> Unit = {}) {
    if (isNetworkAvailable()) {
        onStart()
        onSubmit()
    } else {
        onComplete()
        toast(getString(R.string.error_internet_not_available))
    }
}
