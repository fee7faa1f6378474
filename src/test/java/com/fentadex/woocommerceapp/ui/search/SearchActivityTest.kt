/*
 * Opens the search screen the way the dashboard's search menu item starts it, and drives its
 * filter sheet to find orders or products. Each search fills the sheet's text, type and status,
 * applies them, and then waits on the texts shown in the result list. Later searches reopen the
 * sheet through the filter menu item first. The last test also covers cancelling the first sheet,
 * a search with no match, and a search made while offline.
 */
package com.fentadex.woocommerceapp.ui.search

import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.home.HomeTest
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Search orders or products from the dashboard's search. */
class SearchActivityTest : HomeTest() {

    /**
     * Adds an order with the given number, status and billing first name, with every order billed
     * to the last name Lee, and returns the shop's id.
     */
    private fun order(number: String, name: String, status: String) = shop.add("orders",
        """{"number":"$number","status":"$status","total":"5.00","billing":{"first_name":"$name","last_name":"Lee"}}""").get("id").asInt

    private fun open(): SearchActivity {
        val main = main()
        shadowOf(main).clickMenuItem(R.id.menu_search)
        // The intent the main screen started is passed on, so the search screen gets the same
        // extras as it would from a real tap.
        return start(SearchActivity::class.java, startedBy(main, SearchActivity::class.java))
    }

    /** Fills the filter sheet on screen and applies it. */
    private fun filter(screen: SearchActivity, text: String, type: Int, status: Int) {
        sheetView<TextInputEditText>(screen, R.id.etSearchText).setText(text)
        // type and status are radio button ids in the sheet, and the update button applies the
        // filter.
        sheetView<View>(screen, type).performClick()
        sheetView<View>(screen, status).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
    }

    /**
     * Reads order numbers by default, and product searches pass the product title id instead.
     */
    private fun found(screen: SearchActivity, text: Int = R.id.tv_number_order) = texts(screen, R.id.rv_search, text)

    @Test
    fun findsOrdersAndProductsByKeywordAndStatusAndCompletesOrDeletesAnOrder() {
        val first = order("201", "Ann", "processing")
        order("202", "Bob", "processing")
        val third = order("203", "Ann", "completed")
        listOf("Blue shirt" to "publish", "Red shirt" to "draft", "Hat" to "draft")
            .forEach { (name, status) -> shop.add("products", """{"name":"$name","status":"$status"}""") }
        signIn()
        val screen = open()
        filter(screen, "Ann", R.id.rbTypeOrder, R.id.rbStatusProcessing)
        // Only 201 matches, because 202 is billed to Bob and 203 is completed.
        waitUntil { found(screen) == listOf("201") }
        shown(screen, R.id.rv_search)[0].findViewById<View>(R.id.cardMain)!!.performClick()
        assertEquals(first, startedBy(screen, OrderActivity::class.java).getParcelableExtra<com.fentadex.woocommerceapp.model.order.Order>("ExtraOrder")!!.id)

        shown(screen, R.id.rv_search)[0].findViewById<View>(R.id.layoutComplete)!!.performClick()
        waitUntil { shop.get("orders", first)!!.get("status").asString == "completed" }
        // The completed order no longer fits the processing filter, so the list empties.
        waitUntil { found(screen).isEmpty() }

        shadowOf(screen).clickMenuItem(R.id.menu_search_filter)
        filter(screen, "Ann", R.id.rbTypeOrder, R.id.rbStatusAll)
        // With all statuses selected, both of Ann's orders show, 203 first.
        waitUntil { found(screen) == listOf("203", "201") }
        shown(screen, R.id.rv_search)[0].findViewById<View>(R.id.layoutDelete)!!.performClick()
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { shop.get("orders", third) == null }
        waitUntil { found(screen) == listOf("201") }

        shadowOf(screen).clickMenuItem(R.id.menu_search_filter)
        filter(screen, "shirt", R.id.rbTypeProduct, R.id.rbProductDraft)
        // Only Red shirt both contains "shirt" and is a draft.
        waitUntil { found(screen, R.id.tv_title_product_list) == listOf("Red shirt") }
    }

    @Test
    fun closingTheFirstFilterLeavesAndNoMatchOrNoNetworkSaySo() {
        signIn()
        val left = open()
        (left.supportFragmentManager.fragments.last() as DialogFragment).dialog!!.cancel()
        idle()
        assertTrue(left.isFinishing)

        val screen = open()
        filter(screen, "Zed", R.id.rbTypeOrder, R.id.rbStatusAll)
        // No order matches Zed, so the not-found panel shows.
        waitUntil { screen.findViewById<View>(R.id.ll_data_not_found_search)!!.visibility == View.VISIBLE }

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        val online = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        shadowOf(screen).clickMenuItem(R.id.menu_search_filter)
        filter(screen, "Zed", R.id.rbTypeOrder, R.id.rbStatusAll)
        waitUntil { shownText(screen, screen.getString(R.string.error_internet_not_available)) != null }
        // The Zed order is added while offline, so only the retried search can find it.
        order("301", "Zed", "pending")
        connectivity.setActiveNetworkInfo(online)
        shownText(screen, screen.getString(R.string.btn_snackbar_retry))!!.performClick()
        waitUntil { found(screen) == listOf("301") }
    }
}
