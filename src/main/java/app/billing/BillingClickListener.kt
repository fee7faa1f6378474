package app.billing

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.util.openUrl
import com.android.billingclient.api.BillingFlowParams
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.billing.BillingActivity

/**
 * The billing screen's clicks, by [action]: 0 closes, 1 selects the yearly plan, 2 the monthly plan, 3 buys the
 * selected plan, 4 opens the terms. It stands for unnamed/BillingClickListener.java, whose purchase branch holds the
 * billing library's launchBillingFlow inlined (its internals); here the purchase calls launchBillingFlow itself.
 */
class BillingClickListener(private val action: Int, private val activity: BillingActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> selectPlan("fentadex_yearly", R.id.cardAnnual, R.id.cardMonthly)
            2 -> selectPlan("fentadex_monthly", R.id.cardMonthly, R.id.cardAnnual)
            // With no details for the selected plan yet, or no billing client, the click does nothing.
            3 -> activity.features.firstOrNull { it.sku == activity.selectedPlanId }?.let { sku ->
                activity.viewModel.billingClient?.launchBillingFlow(
                    activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build()
                )
            }
            4 -> openUrl(activity, "https://vendor.example/terms/")
        }
    }

    /** Colours one plan's card as selected and the other as plain, and remembers the plan to buy. */
    private fun selectPlan(plan: String, selectedCard: Int, otherCard: Int) {
        activity.findViewById<CardView>(selectedCard)
            .setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorBillingItemSelected))
        activity.findViewById<CardView>(otherCard)
            .setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorBillingItem))
        activity.selectedPlanId = plan
    }
}
