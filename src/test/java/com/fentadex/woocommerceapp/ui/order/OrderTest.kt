package com.fentadex.woocommerceapp.ui.order

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.sheet.AddressDialog
import app.base.ui.sheet.EmailDialog
import app.base.ui.sheet.PhoneDialog
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.common.WebViewActivity
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J10, J11, J13-J18: the order list and the order screen, as the dashboard opens them. */
class OrderTest : CctTest() {

    private fun addOrder(status: String = "processing", name: String = "Ann") = shop.add(
        "orders", """{"status":"$status","billing":{"first_name":"$name","last_name":"Lee","email":"ann@example.com",
            "phone":"555-0101","address_1":"1 Main St","city":"Oslo","country":"NO"},
            "shipping":{"first_name":"$name","last_name":"Lee","address_1":"2 Dock Rd","city":"Bergen","country":"NO"}}"""
    ).get("id").asInt

    /** The order list as the dashboard's "latest orders" title starts it. */
    private fun openList(): OrderListActivity {
        val home = start(MainActivity::class.java)
        home.findViewById<View>(R.id.layoutTitleLatestPurchases)!!.performClick()
        return start(OrderListActivity::class.java, startedBy(home, OrderListActivity::class.java))
    }

    private fun OrderListActivity.list() = findViewById<RecyclerView>(R.id.rv_order_list)!!

    /** The list's row [position], laid out, after [count] rows arrived. */
    private fun OrderListActivity.row(count: Int, position: Int = 0): View {
        waitUntil { rows(list()).itemCount == count }
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 1080, 1920)
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openOrder(): OrderActivity {
        val list = openList()
        list.row(1).findViewById<View>(R.id.cardMain)!!.performClick()
        return start(OrderActivity::class.java, startedBy(list, OrderActivity::class.java))
    }

    private fun OrderActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun listsOrdersPageByPageAndRefreshes() {
        val ids = (1..23).map { addOrder(name = "C$it") }
        signIn()
        val list = openList()
        assertEquals(ids.reversed(), allRows<Order>(list.list()).map { it!!.id })

        val newest = addOrder(name = "New")
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)!!
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { list.orderAdapter.snapshot().items.firstOrNull()?.id == newest }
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
        waitUntil { list.orderAdapter.snapshot().items.map { it.id } == done.reversed() }

        shadowOf(list).clickMenuItem(R.id.menu_search_filter)
        sheetView<View>(list, R.id.rbStatusAll).performClick()
        sheetView<View>(list, R.id.btnUpdate).performClick()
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
        waitUntil { notes.adapter!!.itemCount == 1 }

        items.measure(0, 0); items.layout(0, 0, 1080, 1920)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(product, startedBy(screen, ProductActivity::class.java).getIntExtra("ExtraLoadWithId", 0))

        screen.findViewById<View>(R.id.tv_info_address1_shipping_order)!!.performClick()
        sheetView<View>(screen, R.id.btnCopy).performClick()
        assertEquals("2 Dock Rd", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.tv_info_email_billing_order)!!.performClick()
        sheetView<View>(screen, R.id.btnEmail).performClick()
        assertEquals("mailto:ann@example.com", shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.tv_info_phone_billing_order)!!.performClick()
        sheetView<View>(screen, R.id.btnCall).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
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
        assertEquals("on-hold", shadowOf(screen).resultIntent.getParcelableExtra<Order>("ExtraOrder")!!.status)
    }

    @Test
    fun completesAnOrderFromTheList() {
        val id = addOrder("processing")
        signIn()
        val list = openList()
        list.row(1).findViewById<View>(R.id.layoutComplete)!!.performClick()
        waitUntil { shop.get("orders", id)!!.get("status").asString == "completed" }
        waitUntil { list.orderAdapter.snapshot().items.singleOrNull()?.status == "completed" }
    }

    @Test
    fun addsANote() {
        addOrder()
        signIn()
        val screen = openOrder()
        val notes = screen.findViewById<RecyclerView>(R.id.rvOrderNotes)!!
        waitUntil { screen.findViewById<View>(R.id.slOrderNote)!!.visibility == View.GONE }
        screen.findViewById<View>(R.id.btnAddNote)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etNote).setText(" Shipped today ")
        sheetView<SwitchCompat>(screen, R.id.switchPrivate).isChecked = true
        sheetView<View>(screen, R.id.btnAdd).performClick()
        waitUntil { shop.all("order_notes").size == 1 }
        val note = shop.all("order_notes").single()
        assertEquals("Shipped today", note.get("note").asString)
        assertEquals(false, note.get("customer_note").asBoolean)
        waitUntil { notes.adapter!!.itemCount == 1 }
    }

    @Test
    fun editsBillingAndShipping() {
        val id = addOrder()
        signIn()
        val screen = openOrder()
        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        startedBy(screen, BILLING)

        setPremium()
        screen.findViewById<View>(R.id.btnEditBilling)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etFirstName).setText("Anna")
        sheetView<TextInputEditText>(screen, R.id.etCity).setText("Tromsø")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.getAsJsonObject("billing").get("first_name").asString == "Anna" }
        assertEquals("Tromsø", shop.get("orders", id)!!.getAsJsonObject("billing").get("city").asString)
        assertEquals("NO", shop.get("orders", id)!!.getAsJsonObject("billing").get("country").asString)
        waitUntil { screen.text(R.id.tv_info_first_name_billing_order) == "Anna" }

        screen.findViewById<View>(R.id.btnEditShipping)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etAddress1).setText("3 Pier St")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        waitUntil { shop.get("orders", id)!!.getAsJsonObject("shipping").get("address_1").asString == "3 Pier St" }
        assertEquals("Ann", shop.get("orders", id)!!.getAsJsonObject("shipping").get("first_name").asString)
    }

    @Test
    fun deletesAnOrderFromTheListForPremiumOnly() {
        val id = addOrder()
        signIn()
        val list = openList()
        list.row(1).findViewById<View>(R.id.layoutDelete)!!.performClick()
        startedBy(list, BILLING)

        setPremium()
        list.row(1).findViewById<View>(R.id.layoutDelete)!!.performClick()
        sheetView<View>(list, R.id.btnYes).performClick()
        waitUntil { shop.get("orders", id) == null }
        waitUntil { rows(list.list()).itemCount == 0 }
    }

    /** The menu's items: 0 close, 1 advanced edit, 2 delete. */
    private fun OrderActivity.menuItem(position: Int) {
        shadowOf(this).clickMenuItem(R.id.menu_global_options)
        idle()
        menu.menuItemClickListener(View(this), position)
        idle()
    }

    @Test
    fun deletesAnOrderFromItsMenu() {
        val id = addOrder()
        signIn()
        setPremium()
        val screen = openOrder()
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
        startedBy(screen, BILLING)

        setPremium()
        screen.menuItem(1)
        val intent = startedBy(screen, WebViewActivity::class.java)
        assertEquals("${shop.url}wp-admin/post.php?post=$id&action=edit", intent.getStringExtra("ExtraUrl"))
        val web = start(WebViewActivity::class.java, intent)
        idle()
        assertTrue(web.supportFragmentManager.findFragmentByTag("wwd") != null)
    }
}
