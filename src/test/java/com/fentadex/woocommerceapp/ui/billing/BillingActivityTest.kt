package com.fentadex.woocommerceapp.ui.billing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.persistence.prefs.AppPreferences
import com.android.billingclient.api.SkuDetails
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.content.Intent
import app.account.dao.AccountDao
import com.fentadex.woocommerceapp.ui.home.MainActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BillingActivityTest : CctTest() {

    private fun plan(sku: String, price: String) = SkuDetails(
        """{"productId":"$sku","type":"subs","price":"$price","price_amount_micros":1,"price_currency_code":"USD","title":"$sku","description":"","skuDetailsToken":"t-$sku"}"""
    )

    @Test
    fun listsThePlansAndPurchaseLeavesTheUserUnpaid() {
        signIn()
        val screen = start(BillingActivity::class.java)
        val features = screen.findViewById<RecyclerView>(R.id.rvFeatures)!!
        assertEquals(9, features.adapter!!.itemCount)
        // The store's answer to the plans' query, as the billing library hands it over.
        get<BillingManager>().products.postValue(listOf(plan("fentadex_monthly", "$4.99"), plan("fentadex_yearly", "$39.99")))
        idle()
        assertEquals("$4.99 Monthly", screen.findViewById<TextView>(R.id.tvMonthly)!!.text.toString())
        assertEquals("$39.99 Annual", screen.findViewById<TextView>(R.id.tvAnnual)!!.text.toString())
        screen.findViewById<View>(R.id.cardMonthly)!!.performClick()
        assertEquals("fentadex_monthly", screen.selectedPlanId)
        screen.findViewById<View>(R.id.btnPurchase)!!.performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertFalse(get<AppPreferences>().isPremium)
        assertFalse(get<BillingManager>().isPremium())
        screen.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun premiumGatesHoldUntilPremium() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        startedBy(profile, BILLING)
        setPremium()
        shadowOf(profile).clickMenuItem(R.id.menu_account)
        idle()
        assertEquals(null, shadowOf(profile).nextStartedActivity)
        assertEquals("SwitchAccountBottomSheet", profile.supportFragmentManager.fragments.last().javaClass.simpleName)
    }
}
