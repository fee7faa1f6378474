package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/*
 * Helpers the home area's files call (dashboard, search, billing), kept once here.
 */

/** The store answered OK. */
val BillingResult.isSuccess: Boolean
    get() = responseCode == BillingClient.BillingResponseCode.OK

/** Closes the soft keyboard, if this view's window has it open. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
