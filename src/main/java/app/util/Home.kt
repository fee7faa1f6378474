package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.ui.BaseItemAdapter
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

/** The rows of a list adapter, as the dashboard edits them when a screen it opened hands an item back. */
val <T : Any> BaseItemAdapter<T>.itemsSafe: ArrayList<T>
    get() = items

/**
 * Runs [listener] between [doBefore] and [doAfter] (MainActivity: shimmers on, the dashboard's requests started,
 * shimmers off; each section's view hides its shimmer when its answer arrives).
 */
@Suppress("UNUSED_PARAMETER")
fun ViewUtils.runWithShimmers(context: Context, doBefore: () -> Unit, doAfter: () -> Unit, listener: () -> Unit) {
    doBefore()
    listener()
    doAfter()
}
