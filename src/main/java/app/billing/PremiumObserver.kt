/*
 * When the premium flag turns true, confirms it with a toast and closes the billing screen; a
 * value of false does nothing.
 */
package app.billing

import androidx.lifecycle.Observer
import app.util.toast
import com.fentadex.woocommerceapp.ui.billing.BillingActivity

class PremiumObserver(private val activity: BillingActivity) : Observer<Boolean> {

    override fun onChanged(isPremiumEnabled: Boolean) {
        if (isPremiumEnabled) {
            activity.toast("Premium enabled!")
            activity.finish()
        }
    }
}
