/*
 * Robolectric tests of the subscription screen and of the premium gate in front of the account
 * switch. The first test runs the screen with no store, then feeds it plans through the billing
 * manager's live data. It checks the prices, the plan choice, and that a purchase alone grants
 * nothing. The second test shows the account menu leading to billing until the premium flag is
 * set, then picks an account from the sheet and checks the app restart.
 */
package com.fentadex.woocommerceapp.ui.billing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.dao.AccountDao
import app.billing.BillingManager
import app.persistence.prefs.AppPreferences
import com.android.billingclient.api.SkuDetails
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BillingActivityTest : CctTest() {

    /**
     * Builds a plan as the billing library parses it from its JSON: productId and title are the
     * sku, and price is the text the screen shows.
     */
    private fun plan(sku: String, price: String) = SkuDetails(
        """{"productId":"$sku","type":"subs","price":"$price","price_amount_micros":1,"price_currency_code":"USD","title":"$sku","description":"","skuDetailsToken":"t-$sku"}"""
    )

    /**
     * Walks the view tree depth first and is true once a TextView with exactly this text is shown,
     * which also needs every ancestor to be visible.
     */
    private fun shown(v: View, text: String): Boolean = when (v) {
        is TextView -> v.isShown && v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { shown(v.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun listsThePlansAndPurchaseLeavesTheUserUnpaid() {
        signIn()
        val screen = start(BillingActivity::class.java)
        // No store answers here: the connection fails and no purchase button is offered.
        waitUntil { shown(screen.window.decorView, "Unable to connect to google billing service") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnPurchase)!!.visibility)
        // The feature list does not wait for the store: it already has nine rows.
        assertEquals(9, screen.findViewById<RecyclerView>(R.id.rvFeatures)!!.adapter!!.itemCount)
        // The store's answer to the plans' query, as the billing library hands it over.
        get<BillingManager>().products.postValue(listOf(plan("fentadex_monthly", "$4.99"), plan("fentadex_yearly", "$39.99")))
        idle()
        // Each price is the plan's price text followed by its period word, so "$4.99" becomes
        // "$4.99 Monthly".
        assertEquals("$4.99 Monthly", screen.findViewById<TextView>(R.id.tvMonthly)!!.text.toString())
        assertEquals("$39.99 Annual", screen.findViewById<TextView>(R.id.tvAnnual)!!.text.toString())
        screen.findViewById<View>(R.id.cardMonthly)!!.performClick()
        assertEquals("fentadex_monthly", screen.selectedPlanId)
        screen.findViewById<View>(R.id.btnPurchase)!!.performClick()
        idle()
        // With no connected store, the purchase click neither closes the screen nor sets the
        // premium flag.
        assertFalse(screen.isFinishing)
        assertFalse(get<AppPreferences>().isPremium)
        screen.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theAccountSwitchWaitsForPremium() {
        val first = signIn("First")
        signIn("Second")
        val profile = start(ProfileActivity::class.java)
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        startedBy(profile, BILLING)
        // No account sheet is added while the premium flag is unset.
        assertTrue(profile.supportFragmentManager.fragments.isEmpty())
        setPremium()
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        val accounts = sheetView<RecyclerView>(profile, R.id.recyclerView)
        waitUntil { accounts.adapter!!.itemCount == 2 }
        // Measure and layout make the list create its row holders; without them,
        // findViewHolderForAdapterPosition returns null.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        accounts.layout(0, 0, 1080, 600)
        (0 until 2).map { accounts.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvName)!!.text == "First" }.performClick()
        waitUntil { profile.isFinishing }
        assertEquals(first.id, get<AccountDao>().getActiveAccountSync()!!.id)
        val restart = startedBy(profile, MainActivity::class.java)
        // Exactly these two flags are set, so MainActivity starts in a new task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
