package app.billing

import android.text.TextUtils
import android.util.Log
import d1.c.a.a.a0
import d1.c.a.a.d
import d1.c.a.a.l
import d1.c.a.a.r
import d1.c.a.a.s
import d1.c.a.a.y
import app.util.ViewUtils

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
            val listener = l { billingResult, list ->
                Log.v("billingManager", "${billingResult.a} - ${billingResult.b}")
                // Products are posted only when g.m1 accepts the result; otherwise only the log
                // line remains.
                if (g.m1(billingResult)) {
                    manager.products.postValue(list)
                }
            }
            val client = billingClient as d
            // When client.a() is false the listener gets r.l and no list at once, and no query
            // starts.
            if (!client.a()) {
                listener.a(r.l, null)
            } else if (TextUtils.isEmpty("subs")) {
                d1.i.a.b.h.j.a_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.")
                listener.a(r.f, null)
            } else {
                val skuDetails = ArrayList<s>()
                for (sku in skus) {
                    if (TextUtils.isEmpty(sku)) {
                        // One empty SKU aborts the whole fetch before any query is sent.
                        throw IllegalArgumentException("SKU must be set.")
                    }
                    skuDetails.add(s(sku))
                }
                // Runs the query in the background with a 30 second timeout
                if (client.f(y(client, "subs", skuDetails, listener), 30000L, a0(listener), client.c()) == null) {
                    // A null return means no query was started, so the listener is told with
                    // client.e() and no list.
                    listener.a(client.e(), null)
                }
            }
        }
    }
}
