/*
 * Robolectric tests of the coupon screens against the test shop: a paged list, the detail view,
 * the add form with its checks, editing, deleting, and a shop that expects other keys. Coupons are
 * seeded straight into the shop. Screens are reached through the list, a row click or the add
 * button, and started with the intent that produced. Writes are confirmed through the alert, then
 * read back from the shop and from the screen.
 */
package com.fentadex.woocommerceapp.ui.coupon

import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import com.fentadex.woocommerceapp.ui.CctTest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

class CouponTest : CctTest() {

    /**
     * Seeds a 10 percent coupon with a 30.00 minimum and individual use on, and returns the shop's
     * id for it.
     */
    private fun addCoupon(code: String = "summer10") = shop.add(
        "coupons", """{"code":"$code","amount":"10","discount_type":"percent","description":"Summer sale",
            "minimum_amount":"30.00","individual_use":true}"""
    ).get("id").asInt

    /** The coupon screen of the [position]th coupon of [count], opened from the list as the app opens it. */
    private fun openCoupon(count: Int = 1, position: Int = 0): CouponActivity {
        val list = start(CouponListActivity::class.java)
        return start(CouponActivity::class.java, openRow(list, list.findViewById(R.id.rvCoupons)!!, count, position, CouponActivity::class.java))
    }

    /**
     * Needs the premium flag set first; otherwise the button starts billing and startedBy fails on
     * the class name.
     */
    private fun openAddForm(): AddCouponActivity {
        val list = start(CouponListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        return start(AddCouponActivity::class.java, startedBy(list, AddCouponActivity::class.java))
    }

    @Test
    fun listsCouponsPageByPage() {
        repeat(70) { addCoupon("c$it") }
        signIn()
        val list = start(CouponListActivity::class.java).findViewById<RecyclerView>(R.id.rvCoupons)!!
        // Compared as sets, so page order does not matter. The count check below catches a coupon
        // listed twice, which a set would hide.
        assertEquals((0 until 70).map { "c$it" }.toSet(), allRows<Coupon>(list).map { it!!.code }.toSet())
        assertEquals(70, rows(list).itemCount)
    }

    @Test
    fun showsACoupon() {
        addCoupon()
        signIn()
        val screen = openCoupon()
        assertEquals("summer10", screen.findViewById<TextView>(R.id.tvCode)!!.text.toString())
        assertEquals("percent", screen.findViewById<TextView>(R.id.tvType)!!.text.toString())
        assertEquals("30.00", screen.findViewById<TextView>(R.id.tvMinAmount)!!.text.toString())
        assertEquals("Summer sale", screen.findViewById<TextView>(R.id.tvDescription)!!.text.toString())
        // individual_use true is shown as "Yes".
        assertEquals("Yes", screen.findViewById<TextView>(R.id.tvIndividualUse)!!.text.toString())
    }

    @Test
    fun addsACoupon() {
        signIn()
        setPremium()
        val form = openAddForm()
        form.findViewById<TextInputEditText>(R.id.etCouponCode)!!.setText("newyear")
        form.findViewById<TextInputEditText>(R.id.etAmount)!!.setText("15")
        // Spinner position 2 is saved as "percent", as the discount_type assertion below checks.
        form.findViewById<Spinner>(R.id.spDiscountType)!!.setSelection(2)
        form.findViewById<TextInputEditText>(R.id.etDescription)!!.setText("New year")
        form.findViewById<TextInputEditText>(R.id.etMinAmount)!!.setText("20")
        form.findViewById<TextInputEditText>(R.id.etMaxAmount)!!.setText("200")
        form.findViewById<SwitchCompat>(R.id.switchFreeShipping)!!.isChecked = true
        // btnUpdate submits the form, and confirm() then answers the alert it raises.
        form.findViewById<TextView>(R.id.btnUpdate)!!.performClick()
        confirm()
        waitUntil { form.isFinishing }
        // single() also checks that the form created exactly one coupon.
        val saved = shop.all("coupons").single()
        assertEquals("newyear", saved.get("code").asString)
        assertEquals("15", saved.get("amount").asString)
        assertEquals("percent", saved.get("discount_type").asString)
        assertEquals("New year", saved.get("description").asString)
        assertEquals("200", saved.get("maximum_amount").asString)
        assertTrue(saved.get("free_shipping").asBoolean)
        // The individual-use switch is left untouched and saved as false.
        assertFalse(saved.get("individual_use").asBoolean)
    }

    @Test
    fun refusesACouponWithoutCodeOrWithAPercentOver100() {
        signIn()
        setPremium()
        val form = openAddForm()
        form.findViewById<TextInputEditText>(R.id.etAmount)!!.setText("15")
        form.findViewById<TextView>(R.id.btnUpdate)!!.performClick()
        // A missing code is refused even with a valid amount of 15.
        assertNotNull(form.findViewById<TextInputLayout>(R.id.tilCouponCode)!!.error)

        form.findViewById<TextInputEditText>(R.id.etCouponCode)!!.setText("big")
        form.findViewById<Spinner>(R.id.spDiscountType)!!.setSelection(2)
        form.findViewById<TextInputEditText>(R.id.etAmount)!!.setText("150")
        form.findViewById<TextView>(R.id.btnUpdate)!!.performClick()
        // With the percent type, 150 is over 100 and is refused on the amount field.
        assertNotNull(form.findViewById<TextInputLayout>(R.id.tilAmount)!!.error)

        // An amount that is no number is refused the same way.
        form.findViewById<TextInputEditText>(R.id.etAmount)!!.setText(".")
        form.findViewById<TextView>(R.id.btnUpdate)!!.performClick()
        assertNotNull(form.findViewById<TextInputLayout>(R.id.tilAmount)!!.error)
        idle()
        // No confirmation alert was ever raised and nothing reached the shop, so refusals end
        // before any request.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(shop.all("coupons").isEmpty())
    }

    @Test
    fun addingNeedsPremium() {
        signIn()
        val list = start(CouponListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        startedBy(list, BILLING)
    }

    @Test
    fun editsACouponsFieldsAndDescription() {
        val id = addCoupon()
        signIn()
        setPremium()
        val screen = openCoupon()
        screen.findViewById<android.view.View>(R.id.layoutEditInfo)!!.performClick()
        // The edit sheet refuses "." as the amount, just as the add form does.
        sheetView<TextInputEditText>(screen, R.id.etAmount).setText(".")
        sheetView<TextView>(screen, R.id.btnUpdate).performClick()
        assertNotNull(sheetView<TextInputLayout>(screen, R.id.tilAmount).error)
        sheetView<TextInputEditText>(screen, R.id.etAmount).setText("25")
        // Position 0 is saved as "fixed_cart", as the assertion below checks.
        sheetView<Spinner>(screen, R.id.spDiscountType).setSelection(0)
        sheetView<SwitchCompat>(screen, R.id.switchFreeShipping).isChecked = true
        sheetView<TextView>(screen, R.id.btnUpdate).performClick()
        confirm()
        // The update is asynchronous, so the shop is polled until the new amount is stored.
        waitUntil { shop.get("coupons", id)!!.get("amount").asString == "25" }
        assertEquals("fixed_cart", shop.get("coupons", id)!!.get("discount_type").asString)
        assertTrue(shop.get("coupons", id)!!.get("free_shipping").asBoolean)
        // The screen shows the new amount once the update is back.
        waitUntil { screen.findViewById<TextView>(R.id.tvAmount)!!.text.toString() == "25" }

        screen.findViewById<android.view.View>(R.id.layoutEditDescription)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etDescription).setText("Ends in August")
        sheetView<TextView>(screen, R.id.btnUpdate).performClick()
        confirm()
        waitUntil { shop.get("coupons", id)!!.get("description").asString == "Ends in August" }
        waitUntil { screen.findViewById<TextView>(R.id.tvDescription)!!.text.toString() == "Ends in August" }
    }

    @Test
    fun deletesACoupon() {
        val id = addCoupon()
        signIn()
        setPremium()
        val screen = openCoupon()
        // One confirmation is enough here, unlike categories and customers, which add a delete
        // sheet.
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        confirm()
        waitUntil { screen.isFinishing }
        assertNull(shop.get("coupons", id))
    }

    @Test
    fun aFailedDeleteKeepsTheScreen() {
        val id = addCoupon()
        signIn()
        setPremium()
        val screen = openCoupon()
        // The stopped server makes the delete fail.
        shop.stop()
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        confirm()
        // The dialog fragment leaving the screen marks the end of the failed request.
        waitUntil { screen.dialog?.isAdded == false }
        assertFalse(screen.isFinishing)
        assertNotNull(shop.get("coupons", id))
    }

    @Test
    fun wrongKeysShowNoCoupons() {
        // A second server that expects other keys than the sign-in sends, holding one coupon that
        // must not show.
        val other = ShopServer("ck_other", "cs_other").also { it.start() }
        other.add("coupons", """{"code":"hidden"}""")
        try {
            signIn(url = other.url)
            val screen = start(CouponListActivity::class.java)
            // The empty-state layout appears, and the paged list has no rows.
            waitUntil { screen.findViewById<android.view.View>(R.id.layoutNoData)!!.visibility == android.view.View.VISIBLE }
            assertEquals(0, rows(screen.findViewById(R.id.rvCoupons)!!).itemCount)
        } finally {
            // Stopped in finally so the second server is shut down even when the test fails.
            other.stop()
        }
    }
}
