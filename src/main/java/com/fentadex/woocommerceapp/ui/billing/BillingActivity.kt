/*
 * Shows the subscription purchase screen, driven by a BillingManager that is resolved from Koin
 * once, on first use. On creation it checks the subscription and starts fetching SKU details off
 * the main thread. It routes clicks on the close icon, both plan cards, the purchase button and
 * the terms text to BillingClickListener with codes 0 to 4. The screen then reacts only through
 * observers on the manager's LiveData for connection state, products, premium state, purchase
 * result and errors.
 */
package com.fentadex.woocommerceapp.ui.billing

import android.os.Bundle

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentadex.woocommerceapp.R

import app.base.ui.BaseActivity
import app.billing.BillingConnectionObserver
import app.billing.BillingManager
import app.billing.NoOpObserver
import app.billing.PremiumObserver
import app.billing.ProductListObserver
import app.billing.PurchaseResultObserver
import app.billing.SubscriptionFeatureAdapter

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin

import app.billing.BillingClickListener

class BillingActivity :
        BaseActivity(R.layout.activity_billing) {

    val viewModel: BillingManager get() = viewModelLazy.value
    /**
     * With LazyThreadSafetyMode.NONE, initialization is not synchronized, so the first access is
     * expected on the main thread. The Koin lookup runs on that first access, which is the
     * checkSubscription call in onCreate.
     */
    val viewModelLazy: Lazy<BillingManager> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(
                clazz = BillingManager::class,
                qualifier = null,
                parameters = null
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach the manager as a static method taking the activity.
         */
        @JvmStatic
        fun viewModelOf(activity: BillingActivity): BillingManager =
                activity.viewModel
    }

    val features = arrayListOf<SkuDetails>()
    /**
     * The yearly plan id is the selection in effect when the screen opens.
     */
    var selectedPlanId = "fentadex_yearly"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.checkSubscription()

        // runs detached from the activity's lifecycle
        GlobalScope.launch(Dispatchers.IO) {
            viewModel.fetchSkuDetails()
        }

        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(BillingClickListener(0, this))
        findViewById<CardView>(R.id.cardAnnual).setOnClickListener(BillingClickListener(1, this))
        findViewById<CardView>(R.id.cardMonthly).setOnClickListener(BillingClickListener(2, this))

        findViewById<RecyclerView>(R.id.rvFeatures).apply {
            layoutManager = LinearLayoutManager(this@BillingActivity)
            adapter = SubscriptionFeatureAdapter(this@BillingActivity)
            setHasFixedSize(true)
        }

        // These lookups use a nullable type with a safe call, so a layout without the button or
        // the terms text simply gets no listener.
        findViewById<AppCompatButton?>(R.id.btnPurchase)?.setOnClickListener(BillingClickListener(3, this))
        findViewById<AppCompatTextView?>(R.id.tvTerms)?.setOnClickListener(BillingClickListener(4, this))

        // Each observer is bound to this activity's lifecycle, so it only receives values while
        // the activity is started and is removed on destroy.
        viewModel.connectionState.observe(this, BillingConnectionObserver(this@BillingActivity))

        viewModel.products.observe(this, ProductListObserver(this@BillingActivity))

        viewModel.premiumState.observe(this, PremiumObserver(this@BillingActivity))

        viewModel.purchaseResult.observe(this, PurchaseResultObserver(this@BillingActivity))

        viewModel.billingError.observe(this, NoOpObserver)

    }

}
