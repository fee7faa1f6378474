package com.fentadex.woocommerceapp.ui.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.customer.order.ProductSelectBottomSheet
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps of the order tests: orders in the shop, the list as the dashboard opens it, its rows, the order screen. */
abstract class OrderScreens : CctTest() {

    fun addOrder(status: String = "processing", name: String = "Ann") = shop.add(
        "orders", """{"status":"$status","billing":{"first_name":"$name","last_name":"Lee","email":"ann@example.com",
            "phone":"555-0101","address_1":"1 Main St","city":"Oslo","country":"NO"},
            "shipping":{"first_name":"$name","last_name":"Lee","address_1":"2 Dock Rd","city":"Bergen","country":"NO"}}"""
    ).get("id").asInt

    /** The order list as the dashboard's "latest orders" title starts it. */
    fun openList(): OrderListActivity {
        val home = start(MainActivity::class.java)
        home.findViewById<View>(R.id.layoutTitleLatestPurchases)!!.performClick()
        return start(OrderListActivity::class.java, startedBy(home, OrderListActivity::class.java))
    }

    fun OrderListActivity.list() = findViewById<RecyclerView>(R.id.rv_order_list)!!

    /** The list's row [position], laid out, after [count] rows arrived. */
    fun OrderListActivity.row(count: Int, position: Int = 0): View {
        waitUntil { rows(list()).itemCount == count }
        return list().item(position)
    }

    fun openOrder(): OrderActivity = openOrderController().get()

    /** The order screen as the list's first row opens it, with its controller (to recreate it). */
    fun openOrderController(): ActivityController<OrderActivity> {
        val list = openList()
        list.row(1).findViewById<View>(R.id.cardMain)!!.performClick()
        return Robolectric.buildActivity(OrderActivity::class.java, startedBy(list, OrderActivity::class.java)).setup()
    }

    /** The add-order wizard, as the list's add button starts it. */
    fun openWizard(): AddOrderActivity {
        val list = openList()
        list.findViewById<View>(R.id.fabAdd)!!.performClick()
        return start(AddOrderActivity::class.java, startedBy(list, AddOrderActivity::class.java))
    }

    fun OrderActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The menu's items: 0 close, 1 advanced edit, 2 delete. */
    fun OrderActivity.menuItem(position: Int) {
        shadowOf(this).clickMenuItem(R.id.menu_global_options)
        idle()
        menu.menuItemClickListener(View(this), position)
        idle()
    }

    /** [position]'s row of a list, laid out. */
    fun RecyclerView.item(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks product [position] of the wizard's product sheet (newest first), and its first variation if [variation]. */
    fun AddOrderActivity.pickProduct(position: Int, variation: Boolean = false) {
        pagerAdapter.fragments[2].requireView().findViewById<View>(R.id.btnAdd)!!.performClick()
        idle()
        val sheet = supportFragmentManager.fragments.filterIsInstance<ProductSelectBottomSheet>().last().requireView()
        val products = sheet.findViewById<RecyclerView>(R.id.rvProduct)!!
        waitUntil { rows(products).itemCount == 2 }
        products.item(position).findViewById<View>(R.id.cardMain)!!.performClick()
        if (!variation) return
        val variations = sheet.findViewById<RecyclerView>(R.id.rvVariation)!!
        waitUntil { rows(variations).itemCount == 1 }
        variations.item(0).findViewById<View>(R.id.cardMain)!!.performClick()
    }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** Whether a text view on [activity]'s screen (a snackbar's too) shows [text]. */
    fun shows(activity: android.app.Activity, text: String) = activity.window.decorView.all().any { it is TextView && it.text.toString() == text }

    /** Taps the action of the snackbar [activity] shows. */
    fun clickSnackbarAction(activity: android.app.Activity) =
        activity.window.decorView.all().first { it.id == com.google.android.material.R.id.snackbar_action }.performClick()
}
