/*
 * Reports a purchase outcome with a toast. A successful result also closes the billing screen, and
 * any other response code leaves it open for another attempt.
 */
package app.billing

import androidx.lifecycle.Observer
import app.util.isSuccess
import app.util.toast
import com.android.billingclient.api.BillingResult
import com.fentadex.woocommerceapp.ui.billing.BillingActivity

class PurchaseResultObserver(private val activity: BillingActivity) : Observer<BillingResult> {

    override fun onChanged(result: BillingResult) {
        if (result.isSuccess) {
            activity.toast("Premium enabled!")
            activity.finish()
        } else {
            activity.toast("Purchased failed!")
        }
    }
}
