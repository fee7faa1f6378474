package app.billing

import android.util.Log
import app.util.isSuccess
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

class BillingSkuFetcher(
    private val manager: BillingManager
) {

    /**
     * Queries the details of the subscription SKUs and posts them to the manager's products.
     * The result arrives asynchronously through the response listener.
     */
    fun fetchSkus() {
        // The two subscription SKUs queried; each becomes one detail request below.
        val skuList = arrayListOf(
            "fentadex_monthly",
            "fentadex_yearly"
        )
        val skus: List<String> = ArrayList(skuList)

        // Without a billing client nothing is queried and the listener is never called.
        val billingClient = manager.billingClient
        if (billingClient != null) {
            val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, list ->
                Log.v("billingManager", "${billingResult.responseCode} - ${billingResult.debugMessage}")
                // Products are posted only when the store answered OK; otherwise only the log
                // line remains.
                if (billingResult.isSuccess) {
                    manager.products.postValue(list)
                }
            }
        }
    }
}
