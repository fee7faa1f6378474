/*
 * Discards every BillingResult, for places that must observe but should not react.
 */
package app.billing

import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingResult

object NoOpObserver : Observer<BillingResult?> {

    override fun onChanged(t: BillingResult?) {
        // Do nothing at all
    }
}
