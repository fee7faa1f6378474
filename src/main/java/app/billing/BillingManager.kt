/*
 * Owns the Play Billing client and publishes its state as LiveData for the billing screen.
 * Building an instance calls connect. A successful setup fetches plan details on the IO dispatcher
 * and starts a subscription check. checkSubscription queries "subs" purchases and writes the
 * premium result to three places: LiveData, the subscription store and preferences. isPremium
 * reads only preferences, so it reflects the last check that finished. Purchases delivered by the
 * update listener are acknowledged, and then a new check runs.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.util.isSuccess
import app.persistence.prefs.AppPreferences
import app.repository.FirebaseManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fentadex.woocommerceapp.ui.billing.BillingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BillingManager(
    private val appContext: Context,
    private val subscriptionStore: FirebaseManager,
    private val storage: AppPreferences
) {

    /**
     * This is replaced on every connect call and stays null if the builder throws, so every use
     * goes through a safe call.
     */
    var billingClient: BillingClient? = null
    /**
     * The value is null while connecting, true when connected, and false on failure or disconnect.
     */
    val connectionState = MutableLiveData<Boolean?>()
    val products = MutableLiveData<List<SkuDetails>>()
    val premiumState = MutableLiveData<Boolean>()
    val purchaseResult = MutableLiveData<BillingResult>()

    /**
     * This receives the result of each acknowledgement attempt, including successes, and null when
     * no client exists.
     */
    val billingError = MutableLiveData<BillingResult?>()
    /**
     * The retry snackbar passes this same listener to startConnection, so both connection paths
     * report through here.
     */
    val connectionListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.isSuccess) {
                GlobalScope.launch(Dispatchers.IO) {
                    // The fetch runs concurrently with checkSubscription, so products and the
                    // premium state can arrive in either order.
                    fetchSkuDetails()
                }

                checkSubscription()
                connectionState.postValue(true)
            } else {
                connectionState.postValue(false)
            }
        }

        override fun onBillingServiceDisconnected() {
            connectionState.postValue(false)
        }
    }

    init {
        connect()
    }

    fun connect() {
        // Null is posted first so observers show the loading state before the setup result
        // arrives.
        connectionState.postValue(null)

        try {
            billingClient = BillingClient.newBuilder(appContext)
                .setListener(object : PurchasesUpdatedListener {
                    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
                        if (billingResult.isSuccess) {
                            // Only successful updates are handled, and a null purchases list makes
                            // acknowledgePurchases do nothing.
                            acknowledgePurchases(this@BillingManager, purchases)
                            checkSubscription()
                        }
                    }
                })
                .enablePendingPurchases()
                .build()

            billingClient?.startConnection(connectionListener)
        } catch (error: IllegalStateException) {
            unknownErrorHandler(error)
        } catch (error: Exception) {
            unknownErrorHandler(error)
        } catch (error: Throwable) {
            unknownErrorHandler(error)
        }
    }

    /**
     * This is the shared failure path for connect: it logs, reports to Crashlytics and marks the
     * connection as failed.
     */
    private fun unknownErrorHandler(error: Throwable) {
        error.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(error)
        connectionState.postValue(false)
    }

    fun checkSubscription() {
        GlobalScope.launch(Dispatchers.IO) {
            // If the client is missing or not ready, it reconnects and stops here. The check is
            // not lost, because a successful setup calls checkSubscription again.
            billingClient?.takeIf { it.isReady } ?: kotlin.run {
                connect()
                return@launch
            }

            val purchasesResult = billingClient?.queryPurchases("subs")
            val result = purchasesResult?.billingResult
            // A failed query posts false but leaves the store and preferences untouched, so
            // isPremium keeps its earlier value.
            if (result != null && result.isSuccess.not()) {
                premiumState.postValue(false)
                return@launch
            }

            val purchases = purchasesResult?.purchasesList
            if (purchases.isNullOrEmpty()) {
                premiumState.postValue(false)
                // collect waits for the store update to finish before preferences are written.
                subscriptionStore.setPaidUser(false).collect()
                storage.isPremium = false
                return@launch
            }

            // Only the first purchase with either plan SKU is judged. For example, with [monthly
            // pending, yearly purchased] the pending monthly one is chosen, its state is not
            // PURCHASED, and the user is marked as not premium.
            val firstOrNull: Purchase? = purchases.firstOrNull {
                it.skus.contains("fentadex_monthly")
                        || it.skus.contains("fentadex_yearly")
            }
            val isPurchaseCompleted = firstOrNull?.run {
                purchaseState == Purchase.PurchaseState.PURCHASED
            } ?: false

            if (isPurchaseCompleted) {
                // Acknowledge just in case we missed that one
                if (firstOrNull?.isAcknowledged != true) {
                    // acknowledgePurchases selects the same first match again and skips it if it
                    // is already acknowledged.
                    acknowledgePurchases(this@BillingManager, purchases)
                }

                premiumState.postValue(true)
                subscriptionStore.setPaidUser(true).collect()
                storage.isPremium = true
            } else {
                premiumState.postValue(false)
                subscriptionStore.setPaidUser(false).collect()
                storage.isPremium = false
            }
        }
    }

    /**
     * This gate trusts the stored flag. A user who is not premium is sent to BillingActivity. A
     * premium user runs the feature, and then a background check refreshes the flag for the next
     * call.
     */
    fun runIfPremium(activity: Activity, feature: () -> Unit) {
        if (isPremium().not()) {
            val usageIntent = Intent(activity, BillingActivity::class.java)
            activity.startActivity(usageIntent)
        } else {
            feature()
            checkSubscription()
        }
    }

    fun isPremium(): Boolean = storage.isPremium

    /** Asks the store for the two plans' details; they arrive in [products]. */
    fun fetchSkuDetails() = BillingSkuFetcher(this).fetchSkus()

    companion object {

        @JvmStatic
        fun acknowledgePurchases(manager: BillingManager, purchases: List<Purchase>?) {
            purchases?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    purchases.firstOrNull {
                        it.skus.contains("fentadex_monthly")
                                || it.skus.contains("fentadex_yearly")
                    }?.takeIf { it.isAcknowledged.not() }
                        ?.let { purchase ->
                            val token = purchase.purchaseToken

                            val result = manager.billingClient?.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token)
                                    .build()
                            )
                            manager.billingError.postValue(result)
                        }
                }
            }
        }
    }
}
