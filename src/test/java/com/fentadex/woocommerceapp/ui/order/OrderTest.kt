/*
 * Covers the main paths through the order list, the order screen and the add-order wizard, each
 * reached the way the dashboard reaches it. Each test seeds `shop` with orders, products, notes or
 * customers, signs in and drives the screens through views, menus and sheets. It then checks what
 * is shown and what `shop` now stores. Screens opened by one activity are launched from the intent
 * it recorded, and results come back through `receiveResult`. A few steps use reflection to fire
 * listeners that have no public trigger.
 */
package com.fentadex.woocommerceapp.ui.order

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.sheet.AddressDialog
import app.base.ui.sheet.WebWarningDialog
import app.order.edit.OrderEditSheet
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.common.WebViewActivity
import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The order list, the order screen and the add-order wizard, as the dashboard opens them. */
class OrderTest : OrderScreens() {


    /**
     * Twenty-three orders are named C1 to C23, so each row can be told apart by its customer name.
     */
    @Test
    fun listsOrdersPageByPageAndRefreshes() {
        val ids = (1..23).map { addOrder(name = "C$it") }
        signIn()
        val list = openList()
        // All 23 rows arrive newest first, in the reverse of the order they were added.
        assertEquals(ids.reversed(), allRows<Order>(list.list()).map { it!!.id })
        list.list().scrollToPosition(0)
        val row = list.list().item(0)
        // The newest order, C23 Lee, shows its status capitalised and a total of $0.00, since it
        // has no line items.
        assertEquals(listOf("C23 Lee", "Processing", "$0.00"), listOf(R.id.tv_customer_name_order, R.id.tv_status_name_order, R.id.tv_price_order)
            .map { row.findViewById<TextView>(it)!!.text.toString() })

        val newest = addOrder(name = "New")
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)!!
        // SwipeRefreshLayout does not expose its listener, so the private `mListener` field is
        // read and `onRefresh` is called directly, as a pull would do.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { list.orderAdapter.snapshot().items.firstOrNull()?.id == newest }
        // After the reload, which brings in the newly added order at the top, the spinner must be
        // off.
        assertTrue(!refresh.isRefreshing)
    }

    @Test
    fun filtersByStatus() {
        addOrder("pending")
        val done = listOf(addOrder("completed"), addOrder("completed"))
        signIn()
        val list = openList()
        waitUntil { rows(list.list()).itemCount == 3 }
        shadowOf(list).clickMenuItem(R.id.menu_search_filter)
        sheetView<View>(list, R.id.rbStatusCompleted).performClick()
        sheetView<View>(list, R.id.btnUpdate).performClick()
        // Only the two completed orders remain, newest first.
        waitUntil { list.orderAdapter.snapshot().items.map { it.id } == done.reversed() }

        shadowOf(list).clickMenuItem(R.id.menu_search_filter)
        sheetView<View>(list, R.id.rbStatusAll).performClick()
        sheetView<View>(list, R.id.btnUpdate).performClick()
        // The "All" filter brings back all three orders.
        waitUntil { list.orderAdapter.snapshot().items.size == 3 }
    }

    @Test
    fun showsAnOrderWithItemsAddressesAndNotes() {
        val product = shop.add("products", """{"name":"Mug","regular_price":"5.00","sku":"MUG-1"}""").get("id").asInt
        val id = shop.add("orders", """{"status":"on-hold","billing":{"first_name":"Ann","email":"ann@example.com","phone":"555-0101",
            "address_1":"1 Main St"},"shipping":{"first_name":"Bo","address_1":"2 Dock Rd"},
            "line_items":[{"product_id":$product,"quantity":2}]}""").get("id").asInt
        shop.add("order_notes", """{"note":"Packed"}""", id)
        signIn()
        val screen = openOrder()
        assertEquals("on-hold", screen.text(R.id.tv_title_status_info_order))
        assertEquals("Ann", screen.text(R.id.tv_info_first_name_billing_order))
        assertEquals("Bo", screen.text(R.id.tv_info_first_name_shipping_order))
        val items = screen.findViewById<RecyclerView>(R.id.rv_product_list_product_order)!!
        assertEquals(1, items.adapter!!.itemCount)
        val notes = screen.findViewById<RecyclerView>(R.id.rvOrderNotes)!!
        // Notes load separately from the order, so they are waited for.
        waitUntil { notes.adapter!!.itemCount == 1 }

        assertEquals("$10.00", screen.text(R.id.tv_info_order_total_payment_order))
        val line = items.item(0)
        // The line shows name, quantity, line total and SKU.
        assertEquals(listOf("Mug", "2", "$10.00", "MUG-1"), listOf(R.id.tv_title_product_order, R.id.tvQuantity, R.id.tv_price_product_order, R.id.tvSKU)
            .map { line.findViewById<TextView>(it)!!.text.toString() })
        line.performClick()
        // Tapping a line opens the product screen with the product's id in ExtraLoadWithId.
        assertEquals(product, startedBy(screen, ProductActivity::class.java).getIntExtra("ExtraLoadWithId", 0))

        screen.findViewById<View>(R.id.tv_info_address1_shipping_order)!!.performClick()
        // Tapping the shipping address opens a sheet whose copy button puts the address on the
        // clipboard.
        sheetView<View>(screen, R.id.btnCopy).performClick()
        assertEquals("2 Dock Rd", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.tv_info_email_billing_order)!!.performClick()
        sheetView<View>(screen, R.id.btnEmail).performClick()
        // The email action starts a mailto: intent for the billing email.
        assertEquals("mailto:ann@example.com", shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.tv_info_phone_billing_order)!!.performClick()
        sheetView<View>(screen, R.id.btnCall).performClick()
        // The phone action starts a dial intent and does not place a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
    }

    /** The add-note button slides in once, and further scrolling leaves it in place. */
    @Test
    fun addNoteButtonSlidesInOnce() {
        addOrder()
        signIn()
        val screen = openOrder()
        val button = screen.findViewById<View>(R.id.btnAddNote)!!
        val page = screen.findViewById<View>(R.id.nsvMain)!!
        // Scrolls the page down by the button's on-screen y, so the scroll reaches the button.
        page.scrollTo(0, IntArray(2).also { button.getLocationOnScreen(it) }[1])
        val observer = page.viewTreeObserver
        // Fires the tree's scroll listeners through the hidden `dispatchOnScrollChanged`, as a
        // real scroll would.
        val scroll = { ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(observer) }
        scroll()
        // Right after the first scroll the button sits at the expected 130 offset, where its slide
        // begins.
        assertEquals(130F, button.translationX)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scroll()
        // Once a second of looper time has passed the slide has ended, and a further scroll does
        // not start it again.
        assertEquals(0F, button.translationX)
    }

    @Test
    fun changesAnOrdersStatus() {
        val id = addOrder("processing")
        signIn()
        val screen = openOrder()
        screen.findViewById<View>(R.id.layoutEditNote)!!.performClick()
        sheetView<View>(screen, R.id.rbStatusOnHold).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.get("status").asString == "on-hold" }
        waitUntil { screen.text(R.id.tv_title_status_info_order) == "on-hold" }
        // The result intent carries the updated order under ExtraOrder, which the list can use to
        // refresh that row.
        assertEquals("on-hold", shadowOf(screen).resultIntent.getParcelableExtra<Order>("ExtraOrder")!!.status)
    }

    @Test
    fun completesAnOrderFromTheList() {
        val id = addOrder("processing")
        signIn()
        val list = openList()
        // The row's complete button changes the status without opening the order.
        list.row(1).findViewById<View>(R.id.layoutComplete)!!.performClick()
        waitUntil { shop.get("orders", id)!!.get("status").asString == "completed" }
        waitUntil { list.orderAdapter.snapshot().items.singleOrNull()?.status == "completed" }
    }

    @Test
    fun addsANote() {
        val id = addOrder()
        shop.add("order_notes", """{"note":"Packed"}""", id)
        signIn()
        val screen = openOrder()
        val notes = screen.findViewById<RecyclerView>(R.id.rvOrderNotes)!!
        waitUntil { notes.adapter!!.itemCount == 1 }
        screen.findViewById<View>(R.id.btnAddNote)!!.performClick()
        // Padded with spaces, to show that the note is trimmed before it is sent.
        sheetView<TextInputEditText>(screen, R.id.etNote).setText(" Shipped today ")
        sheetView<SwitchCompat>(screen, R.id.switchPrivate).isChecked = true
        sheetView<View>(screen, R.id.btnAdd).performClick()
        waitUntil { shop.all("order_notes").size == 2 }
        val note = shop.all("order_notes").last()
        assertEquals("Shipped today", note.get("note").asString)
        // With the private switch on, the note is stored with customer_note false.
        assertEquals(false, note.get("customer_note").asBoolean)
        waitUntil { notes.adapter!!.itemCount == 2 }
        // Notes are listed oldest first, so the new note comes second.
        assertEquals(listOf("Packed", "Shipped today"), (0..1).map { notes.item(it).findViewById<TextView>(R.id.tvNote)!!.text.toString() })
    }

    @Test
    fun editsBillingAndShipping() {
        val id = addOrder()
        signIn()
        val screen = openOrder()
        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        // Before premium, editing billing only starts the BILLING screen.
        startedBy(screen, BILLING)

        setPremium()
        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etFirstName).setText("Anna")
        sheetView<TextInputEditText>(screen, R.id.etCity).setText("Tromsø")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.getAsJsonObject("billing").get("first_name").asString == "Anna" }
        assertEquals("Tromsø", shop.get("orders", id)!!.getAsJsonObject("billing").get("city").asString)
        // Fields the sheet did not touch, such as the country, keep their stored values.
        assertEquals("NO", shop.get("orders", id)!!.getAsJsonObject("billing").get("country").asString)
        waitUntil { screen.text(R.id.tv_info_first_name_billing_order) == "Anna" }

        screen.findViewById<View>(R.id.btnEditShipping)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etAddress1).setText("3 Pier St")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.getAsJsonObject("shipping").get("address_1").asString == "3 Pier St" }
        // Editing shipping leaves its other fields, such as the first name and country, unchanged.
        assertEquals("Ann", shop.get("orders", id)!!.getAsJsonObject("shipping").get("first_name").asString)
        assertEquals("NO", shop.get("orders", id)!!.getAsJsonObject("shipping").get("country").asString)

        // A cleared address shows a dash and opens nothing; filled again, it is a link once more.
        fun editAddress(address: String) {
            // Waits for the previous edit sheet to close before opening another, so `sheetView`
            // finds the new sheet's fields.
            waitUntil { screen.supportFragmentManager.fragments.none { it is OrderEditSheet } }
            screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
            sheetView<TextInputEditText>(screen, R.id.etAddress1).setText(address)
            sheetView<View>(screen, R.id.btnUpdate).performClick()
        }
        editAddress("")
        // An empty address is shown as "-".
        waitUntil { screen.text(R.id.tv_info_address1_billing_order) == "-" }
        screen.findViewById<View>(R.id.tv_info_address1_billing_order)!!.performClick()
        idle()
        // Tapping the dash opens no address dialog.
        assertTrue(screen.supportFragmentManager.fragments.none { it is AddressDialog })
        editAddress("4 Bay Rd")
        // A filled address again shows the link text rather than the address itself.
        waitUntil { screen.text(R.id.tv_info_address1_billing_order) == screen.getString(R.string.txt_order_show_address) }
    }

    /** An open edit sheet comes back with the order's address when the screen is recreated. */
    @Test
    fun anOpenEditSheetSurvivesRecreation() {
        addOrder()
        signIn()
        setPremium()
        // The controller is kept so the activity can be recreated below.
        val screen = openOrderController()
        screen.get().findViewById<View>(R.id.btnEditShipping)!!.performClick()
        idle()
        screen.recreate()
        // After recreation the restored sheet must show the shipping address again.
        assertEquals("2 Dock Rd", sheetView<TextInputEditText>(screen.get(), R.id.etAddress1).text.toString())
    }

    @Test
    fun deletesAnOrderFromTheListForPremiumOnly() {
        val id = addOrder()
        signIn()
        val list = openList()
        list.row(1).findViewById<View>(R.id.layoutDelete)!!.performClick()
        // Before premium, the row's delete button only starts the BILLING screen.
        startedBy(list, BILLING)

        setPremium()
        list.row(1).findViewById<View>(R.id.layoutDelete)!!.performClick()
        sheetView<View>(list, R.id.btnYes).performClick()
        // The order is gone from the shop and then from the list.
        waitUntil { shop.get("orders", id) == null }
        waitUntil { rows(list.list()).itemCount == 0 }
    }


    @Test
    fun deletesAnOrderFromItsMenu() {
        val id = addOrder()
        signIn()
        setPremium()
        val screen = openOrder()
        // Menu position 2 is delete, which needs confirmation.
        screen.menuItem(2)
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { screen.isFinishing }
        assertNull(shop.get("orders", id))
    }

    @Test
    fun advancedEditOpensWpAdmin() {
        val id = addOrder()
        signIn()
        val screen = openOrder()
        screen.menuItem(1)
        // Menu position 1, advanced edit, starts the BILLING screen until the user is premium.
        startedBy(screen, BILLING)

        setPremium()
        screen.menuItem(1)
        val intent = startedBy(screen, WebViewActivity::class.java)
        // The URL is the shop's base URL plus the wp-admin edit page for this order's id.
        assertEquals("${shop.url}wp-admin/post.php?post=$id&action=edit", intent.getStringExtra("ExtraUrl"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        idle()
        // The warning dialog under tag "wwd" is shown once the web screen is set up.
        assertTrue(web.get().supportFragmentManager.findFragmentByTag("wwd") != null)

        // The warning brought back after recreation still records "understood".
        web.recreate()
        // Lets the recreated dialog be restored before its view is looked up.
        idle()
        val warning = web.get().supportFragmentManager.fragments.filterIsInstance<WebWarningDialog>().first().requireView()
        warning.findViewById<CheckBox>(R.id.cbUnderstand)!!.isChecked = true
        warning.findViewById<View>(R.id.btnUnderstand)!!.performClick()
        // Ticking the box and confirming stores the acknowledgement in the screen's storage.
        assertTrue(web.get().viewModelLazy.storage.webWarningUnderstand)
    }


    @Test
    fun createsAnOrderWithTheWizard() {
        // The customer's billing city "Oslo" should be copied into the new order's billing.
        val customer = shop.add("customers", """{"email":"bo@example.com","first_name":"Bo","last_name":"Lee",
            "billing":{"first_name":"Bo","address_1":"1 Main St","city":"Oslo"},"shipping":{"first_name":"Bo","address_1":"1 Main St"}}""").get("id").asInt
        val mug = shop.add("products", """{"name":"Mug","regular_price":"5.00"}""").get("id").asInt
        // A variable product with one size variation, so it needs the variation list.
        val shirt = shop.add("products", """{"name":"Shirt","type":"variable","regular_price":"12.00"}""").get("id").asInt
        val large = shop.add("variations", """{"regular_price":"12.00","attributes":[{"name":"Size","option":"L"}]}""", shirt).get("id").asInt
        signIn()
        val list = openList()
        list.findViewById<View>(R.id.fabAdd)!!.performClick()
        val started = startedBy(list, AddOrderActivity::class.java)
        val wizard = start(AddOrderActivity::class.java, started)
        val pages = wizard.pagerAdapter.fragments

        waitUntil { pages[0].view?.findViewById<RecyclerView>(R.id.rvCustomer)?.let { rows(it).itemCount == 1 } == true }
        pages[0].requireView().findViewById<RecyclerView>(R.id.rvCustomer)!!.item(0).performClick()
        waitUntil { pages[1].view?.findViewById<TextView>(R.id.tv_info_email_info_customer)?.text?.toString() == "bo@example.com" }
        wizard.findViewById<View>(R.id.ivNext)!!.performClick()

        waitUntil { pages[2].view != null }
        // Products are listed newest first, so position 1 is the mug and position 0 is the shirt,
        // picked through its only variation.
        wizard.pickProduct(1)
        wizard.pickProduct(0, variation = true)
        val lines = pages[2].requireView().findViewById<RecyclerView>(R.id.rvProduct)!!
        waitUntil { lines.adapter!!.itemCount == 2 }
        lines.item(0).findViewById<View>(R.id.layoutCounterUp)!!.performClick()
        wizard.findViewById<View>(R.id.ivNext)!!.performClick()

        waitUntil { pages[3].view != null }
        pages[3].requireView().findViewById<View>(R.id.rbStatusProcessing)!!.performClick()
        pages[3].requireView().findViewById<TextInputEditText>(R.id.etNote)!!.setText("Leave at the door")
        // Page 3 sets the status and the customer note, and then "next" submits.
        wizard.findViewById<View>(R.id.ivNext)!!.performClick()
        // The final confirmation has to be accepted before the order is sent.
        confirm()
        waitUntil { wizard.isFinishing }

        val order = shop.all("orders").single()
        assertEquals(customer, order.get("customer_id").asInt)
        assertEquals("processing", order.get("status").asString)
        assertEquals("Leave at the door", order.get("customer_note").asString)
        assertEquals("Oslo", order.getAsJsonObject("billing").get("city").asString)
        // The variation id is read as 0 when it is missing or null, so the mug line can be
        // compared the same way as the shirt line.
        assertEquals(listOf(Triple(mug, 0, 2), Triple(shirt, large, 1)), order.getAsJsonArray("line_items").map { it.asJsonObject }
            .map { Triple(it.get("product_id").asInt, it.get("variation_id")?.takeIf { v -> !v.isJsonNull }?.asInt ?: 0, it.get("quantity").asInt) })

        shadowOf(list).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(wizard).resultIntent)
        // The list handles the wizard's result by opening the new order's screen, which must show
        // the number the shop gave it.
        val screen = start(OrderActivity::class.java, startedBy(list, OrderActivity::class.java))
        assertEquals(order.get("number").asString, screen.text(R.id.tv_info_number_info_order))
    }
}
