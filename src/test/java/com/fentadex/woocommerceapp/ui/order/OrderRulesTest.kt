/*
 * Drives the order screens through their offline, filter, lookup, status, wizard and billing
 * rules, mostly with only the helpers inherited from OrderScreens. Each test puts its data in
 * `shop` and signs in. It then clicks through real activities and bottom sheets and checks both
 * the screen and what `shop` now holds. Network loss is simulated by clearing the shadowed
 * ConnectivityManager's active network, and `goOffline` returns the closure that restores it.
 * Results passed between screens are replayed by hand with `receiveResult`, so the list sees what
 * the order screen or form returned.
 */
package com.fentadex.woocommerceapp.ui.order

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.customer.order.ConfirmCustomerFragment
import com.fentadex.woocommerceapp.model.customer.Customer
import androidx.viewpager2.widget.ViewPager2
import com.fentadex.woocommerceapp.R
import android.widget.TextView
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules, branches and error paths the order jobs rest on. */
class OrderRulesTest : OrderScreens() {

    /**
     * A getter, so each use fetches the system service again; the `!!` throws at once if the
     * service is absent.
     */
    private val manager get() = app.getSystemService(ConnectivityManager::class.java)!!

    /** Takes the network away and returns what gives it back. */
    private fun goOffline(): () -> Unit {
        // The current network info is captured before it is cleared, so the returned closure
        // restores exactly that value, even if it was already null.
        val online: NetworkInfo? = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        // Callers run this closure once the offline checks are done. A test that never runs it
        // stays offline to its end.
        return { shadowOf(manager).setActiveNetworkInfo(online) }
    }

    /**
     * Compared both against texts shown on a screen, via `shows`, and against the latest toast.
     */
    private val noInternet get() = app.getString(R.string.error_internet_not_available)

    /**
     * Opens the filter sheet from the menu, picks the radio button with id `status` and applies
     * it. The sheet has to be opened first, since `sheetView` looks the buttons up inside it.
     */
    private fun OrderListActivity.filter(status: Int) {
        shadowOf(this).clickMenuItem(R.id.menu_search_filter)
        sheetView<View>(this, status).performClick()
        sheetView<View>(this, R.id.btnUpdate).performClick()
    }

    /** Offline the list asks nothing and its retry loads it; "On hold" is asked as on-hold; no match shows the empty state. */
    @Test
    fun listOfflineRetryTwoWordStatusAndNoMatch() {
        addOrder("pending")
        // Only the on-hold id is kept: it is the single id the "On hold" filter may return.
        val held = addOrder("on-hold")
        signIn()
        val backOnline = goOffline()
        val list = openList()
        // Opened offline, the screen shows the no-internet message and its list stays empty.
        waitUntil { shows(list, noInternet) }
        assertEquals(0, rows(list.list()).itemCount)
        backOnline()
        // The snackbar's action is tapped only after the network is back, so the retry's load sees
        // both orders.
        clickSnackbarAction(list)
        waitUntil { rows(list.list()).itemCount == 2 }

        list.filter(R.id.rbStatusOnHold)
        // Passes only if the "On hold" radio is sent as the stored status "on-hold" and matches
        // just that one order.
        waitUntil { list.orderAdapter.snapshot().items.map { it.id } == listOf(held) }
        list.filter(R.id.rbStatusRefunded)
        // "Refunded" matches none of the orders, so the list empties and the not-found layout must
        // become visible.
        waitUntil { rows(list.list()).itemCount == 0 }
        waitUntil { list.findViewById<View>(R.id.ll_data_not_found_order_list)!!.visibility == View.VISIBLE }
    }

    /** An order opened by its id is read from the shop; a missing one is reported. */
    @Test
    fun opensAnOrderByIdAndReportsAMissingOne() {
        val id = addOrder("on-hold")
        signIn()
        // Opens the order screen the way a notification would, by id only. No order object is
        // passed, so the data has to come from the shop.
        fun byId(orderId: Int) = start(OrderActivity::class.java,
            Intent(app, OrderActivity::class.java).putExtra("ExtraOrderID", orderId).putExtra("ExtraNotification", true))
        val screen = byId(id)
        waitUntil { screen.text(R.id.tv_title_status_info_order) == "on-hold" }
        assertEquals("Ann", screen.text(R.id.tv_info_first_name_billing_order))
        // An id 100 above the only order's id exists nowhere, so the screen must show the shop's
        // missing-resource message.
        val missing = byId(id + 100)
        waitUntil { shows(missing, "Requests to resources that don't exist or are missing") }
    }

    /** The status sheet opens on the order's status; offline nothing is sent, and the retry reopens the sheet. */
    @Test
    fun statusSheetStartsOnTheCurrentStatusAndWaitsForTheNetwork() {
        val id = addOrder("on-hold")
        signIn()
        val screen = openOrder()
        screen.findViewById<View>(R.id.layoutEditNote)!!.performClick()
        // The sheet opens with the radio of the order's current status, "on-hold", already
        // checked.
        assertTrue(sheetView<RadioButton>(screen, R.id.rbStatusOnHold).isChecked)

        val backOnline = goOffline()
        sheetView<View>(screen, R.id.rbStatusCompleted).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shows(screen, noInternet) }
        // Offline the update is not sent, so the stored status is still "on-hold" after the
        // message appears.
        assertEquals("on-hold", shop.get("orders", id)!!.get("status").asString)

        backOnline()
        // The retry action reopens the status sheet, so the same two taps are repeated; this time
        // they reach the shop.
        clickSnackbarAction(screen)
        sheetView<View>(screen, R.id.rbStatusCompleted).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.get("status").asString == "completed" }
    }

    /** Offline a note or an address edit is not sent, and the user is told. */
    @Test
    fun offlineNotesAndEditsAreNotSent() {
        val id = addOrder()
        signIn()
        setPremium()
        val screen = openOrder()
        // Waits for `slOrderNote` to be hidden, so the loading done while online is over before
        // the network goes away.
        waitUntil { screen.findViewById<View>(R.id.slOrderNote)!!.visibility == View.GONE }
        // Never restored: every step below runs offline.
        goOffline()
        screen.findViewById<View>(R.id.btnAddNote)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etNote).setText("Hello")
        sheetView<View>(screen, R.id.btnAdd).performClick()
        waitUntil { shows(screen, noInternet) }

        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etFirstName).setText("Anna")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        // Unlike the note, a failed billing update is reported through a toast, so the looper is
        // drained before the toast is read.
        idle()
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast())
        // Gives any stray request time to land before checking that the shop got no note and still
        // holds "Ann".
        Thread.sleep(300)
        assertEquals(0, shop.all("order_notes").size)
        assertEquals("Ann", shop.get("orders", id)!!.getAsJsonObject("billing").get("first_name").asString)
    }

    /** Back on the list, it shows what the order screen changed or deleted. */
    @Test
    fun listFollowsTheOrderScreensChanges() {
        addOrder("processing")
        addOrder("pending")
        signIn()
        setPremium()
        val list = openList()
        // The list shows newest first, so with two rows position 1 is the older "processing"
        // order.
        list.row(2, 1).findViewById<View>(R.id.cardMain)!!.performClick()
        val opened = startedBy(list, OrderActivity::class.java)
        val screen = start(OrderActivity::class.java, opened)
        screen.findViewById<View>(R.id.layoutEditNote)!!.performClick()
        sheetView<View>(screen, R.id.rbStatusCompleted).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { screen.text(R.id.tv_title_status_info_order) == "completed" }
        // The order screen's result is handed back to the list as RESULT_OK. The list has to
        // update the changed row in place, giving pending then completed.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { list.orderAdapter.snapshot().items.map { it.status } == listOf("pending", "completed") }

        list.row(2, 1).findViewById<View>(R.id.cardMain)!!.performClick()
        val again = startedBy(list, OrderActivity::class.java)
        val second = start(OrderActivity::class.java, again)
        // Menu position 2 is delete; its confirmation sheet needs "Yes" before the screen
        // finishes.
        second.menuItem(2)
        sheetView<View>(second, R.id.btnYes).performClick()
        waitUntil { second.isFinishing }
        shadowOf(list).receiveResult(again, Activity.RESULT_OK, shadowOf(second).resultIntent)
        // After the second result only the pending order is left, so the list has to drop the
        // deleted row rather than keep it.
        waitUntil { list.orderAdapter.snapshot().items.map { it.status } == listOf("pending") }
    }

    /** Each step needs its input (a customer, then a product); quantities stay at 1 or more; a removed line is gone. */
    @Test
    fun wizardStepsNeedTheirInput() {
        shop.add("customers", """{"email":"bo@example.com","first_name":"Bo","last_name":"Lee"}""")
        shop.add("customers", """{"email":"cy@example.com","first_name":"Cy","last_name":"Ray"}""")
        shop.add("products", """{"name":"Mug","regular_price":"5.00"}""")
        shop.add("products", """{"name":"Cup","regular_price":"4.00"}""")
        signIn()
        val wizard = openWizard()
        val pages = wizard.pagerAdapter.fragments
        val pager = wizard.findViewById<ViewPager2>(R.id.pager)!!
        val next = wizard.findViewById<View>(R.id.ivNext)!!

        // The customer page loads its fragment's view asynchronously, so its list is checked only
        // once the view exists and shows both customers.
        waitUntil { pages[0].view?.findViewById<RecyclerView>(R.id.rvCustomer)?.let { rows(it).itemCount == 2 } == true }
        next.performClick()
        assertEquals(0, pager.currentItem)
        // With no customer chosen, "next" does not leave page 0 and only shows a toast.
        assertEquals(app.getString(R.string.txt_order_select_customer), ShadowToast.getTextOfLatestToast())
        pages[0].requireView().findViewById<View>(R.id.btnSearch)!!.performClick()
        idle()
        // The search sheet is the newest child fragment of page 0, so `last()` picks it.
        val search = pages[0].childFragmentManager.fragments.last().requireView()
        search.findViewById<EditText>(R.id.etSearchText)!!.setText("Bo")
        search.findViewById<View>(R.id.btnSearch)!!.performClick()
        val customers = pages[0].requireView().findViewById<RecyclerView>(R.id.rvCustomer)!!
        // The search narrows the paged list to the one customer named "Bo".
        waitUntil { (rows(customers) as PagingDataAdapter<*, *>).snapshot().items.map { (it as Customer).firstName } == listOf("Bo") }
        customers.item(0).performClick()
        // Tapping the row hands that customer to the confirm page, page 1.
        assertEquals("Bo", (pages[1] as ConfirmCustomerFragment).customer!!.firstName)
        waitUntil { pages[1].view != null }
        next.performClick()
        waitUntil { pages[2].view != null }
        next.performClick()
        assertEquals(2, pager.currentItem)
        // The first "next" goes from the confirm page to the products page. The second, with no
        // product added, stays at index 2 with this toast.
        assertEquals("Please add a product to continue", ShadowToast.getTextOfLatestToast())

        // Products are listed newest first, so position 0 is "Cup".
        wizard.pickProduct(0)
        val lines = pages[2].requireView().findViewById<RecyclerView>(R.id.rvProduct)!!
        waitUntil { lines.adapter!!.itemCount == 1 }
        val line = lines.item(0)
        val counter = line.findViewById<EditText>(R.id.etCounter)!!
        line.findViewById<View>(R.id.layoutCounterDown)!!.performClick()
        // Stepping down from 1 leaves the quantity at 1.
        assertEquals("1", counter.text.toString())
        counter.setText("0")
        // Typing 0 is reset to 1 at once.
        assertEquals("1", counter.text.toString())
        counter.setText("3")
        line.findViewById<View>(R.id.layoutCounterUp)!!.performClick()
        // 3 typed plus one step up gives 4.
        assertEquals("4", counter.text.toString())

        line.findViewById<View>(R.id.layoutDelete)!!.performClick()
        idle()
        assertEquals(0, lines.adapter!!.itemCount)
        // Clears the earlier toast with the same text, so the check below can only pass on a new
        // toast.
        ShadowToast.reset()
        next.performClick()
        assertEquals(2, pager.currentItem)
        assertEquals("Please add a product to continue", ShadowToast.getTextOfLatestToast())
        wizard.onBackPressed()
        // Back moves the wizard one page back, from 2 to 1, and does not close it.
        assertEquals(1, pager.currentItem)
    }

    /** A billing edit keeps the state the shop holds: a US state code from the spinner, elsewhere the typed text. */
    @Test
    fun billingEditKeepsTheState() {
        // A US order whose state is stored as the code "CA".
        val us = shop.add("orders", """{"billing":{"first_name":"Ann","country":"US","state":"CA"}}""").get("id").asInt
        signIn()
        setPremium()
        val screen = start(OrderActivity::class.java, Intent(app, OrderActivity::class.java).putExtra("ExtraOrderID", us))
        waitUntil { screen.text(R.id.tv_info_state_billing_order) == "CA" }
        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etFirstName).setText("Anna")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", us)!!.getAsJsonObject("billing").get("first_name").asString == "Anna" }
        // Only the first name was typed, yet the state must still be the code "CA" after the
        // update.
        assertEquals("CA", shop.get("orders", us)!!.getAsJsonObject("billing").get("state").asString)
    }

    /** "Add customer" is premium, and the customer added is listed; an edit on the confirm page reaches the shop and the page. */
    @Test
    fun wizardAddsAndEditsTheCustomer() {
        signIn()
        val wizard = openWizard()
        val pages = wizard.pagerAdapter.fragments
        waitUntil { pages[0].view != null }
        val add = pages[0].requireView().findViewById<View>(R.id.btnAdd)!!
        add.performClick()
        // Before premium, the add button only starts the BILLING screen.
        startedBy(wizard, BILLING)

        setPremium()
        add.performClick()
        val started = startedBy(wizard, AddCustomerActivity::class.java)
        val form = start(AddCustomerActivity::class.java, started)
        form.findViewById<EditText>(R.id.etEmail)!!.setText("sam@example.com")
        form.findViewById<EditText>(R.id.etUsername)!!.setText("sam")
        form.findViewById<EditText>(R.id.etFirstName)!!.setText("Sam")
        form.findViewById<View>(R.id.btnAdd)!!.performClick()
        waitUntil { form.isFinishing }
        // The form's own result code and intent are passed back, so the wizard handles exactly
        // what the form returned.
        shadowOf(wizard).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val customers = pages[0].requireView().findViewById<RecyclerView>(R.id.rvCustomer)!!
        // The wizard starts with no customers, so one row means the customer just added is listed.
        waitUntil { rows(customers).itemCount == 1 }
        customers.item(0).performClick()

        // Returns null until page 1 has a view, so the waits below keep polling until then.
        fun shown() = pages[1].view?.findViewById<TextView>(R.id.tv_info_first_name_info_customer)?.text?.toString()
        waitUntil { shown() == "Sam" }
        pages[1].requireView().findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        idle()
        // The edit sheet is the newest child fragment of page 1.
        val sheet = pages[1].childFragmentManager.fragments.last().requireView()
        sheet.findViewById<EditText>(R.id.etFirstName)!!.setText("Samuel")
        sheet.findViewById<View>(R.id.btnUpdate)!!.performClick()
        waitUntil { shop.all("customers").single().get("first_name").asString == "Samuel" }
        // The new name has to reach both the shop and the page already shown.
        waitUntil { shown() == "Samuel" }
    }
}
