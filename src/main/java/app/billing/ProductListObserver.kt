/*
 * Adds the received plans to the activity's features and writes each price into a label. The
 * yearly SKU fills the annual text, and any other SKU fills the monthly text, so with the two
 * plans each label gets one price.
 */
package app.billing

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.billing.BillingActivity

class ProductListObserver(private val activity: BillingActivity) : Observer<List<SkuDetails>> {

    override fun onChanged(skuList: List<SkuDetails>) {
        activity.features.addAll(skuList)
        skuList.forEach {
            if (it.sku == "fentadex_yearly") {
                // Updating price for year payment
                activity.findViewById<AppCompatTextView>(R.id.tvAnnual)?.text =
                    "${it.price} Annual"
            } else {
                activity.findViewById<AppCompatTextView>(R.id.tvMonthly)?.text =
                    "${it.price} Monthly"
            }
        }
    }
}
