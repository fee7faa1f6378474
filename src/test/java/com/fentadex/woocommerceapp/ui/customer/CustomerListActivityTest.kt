package com.fentadex.woocommerceapp.ui.customer

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.time.Duration

class CustomerListActivityTest : CustomerShopTest() {

    private fun start() = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()

    /** The first row's name, after a frame (the list lays its rows out on frames). */
    private fun CustomerListActivity.firstName(): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return findViewById<RecyclerView>(R.id.rv_customer_list)!!.getChildAt(0).findViewById<TextView>(R.id.tv_name_customer_list)!!.text.toString()
    }

    private fun CustomerListActivity.notFound() = findViewById<View>(R.id.ll_data_not_found_customer_list)!!.visibility

    /** Every page of the shop's customers once, newest first; a pull on the list reloads it. */
    @Test
    fun listsEveryPageAndRefreshes() {
        repeat(12) { addCustomer("c$it@example.com", "C$it") }
        signIn()
        val activity = start()
        waitUntil { activity.customerAdapter.itemCount >= 12 }
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end } // no page comes twice
        assertEquals(12, activity.customerAdapter.itemCount)
        assertEquals("C11 Lee", activity.firstName())
        assertEquals(View.GONE, activity.notFound())

        addCustomer("new@example.com", "Newest")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)!!
        refresh.isRefreshing = true
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { activity.customerAdapter.snapshot().items.map { it.firstName } == listOf("Newest") + (11 downTo 0).map { "C$it" } }
        assertFalse(refresh.isRefreshing)
    }

    /** A shop without customers shows the empty state. */
    @Test
    fun showsEmptyState() {
        signIn()
        val activity = start()
        waitUntil { activity.notFound() == View.VISIBLE }
        assertEquals(0, activity.customerAdapter.itemCount)
    }

    /** Offline, nothing is asked and a retry bar shows; its retry loads the list once online. */
    @Test
    fun offlineOffersRetry() {
        addCustomer("ann@example.com", "Ann")
        signIn()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val activity = start()
        waitUntil { activity.textShown(app.getString(R.string.error_internet_not_available)) }
        assertEquals(0, activity.customerAdapter.itemCount)

        connectivity.setActiveNetworkInfo(online)
        activity.clickSnackbarAction()
        waitUntil { activity.customerAdapter.itemCount == 1 }
    }

    /** A shop that refuses the keys (401): the empty state and a retry bar with the reason. */
    @Test
    fun refusedKeysShowTheError() {
        val other = ShopServer("ck_other", "cs_other").apply { start() }
        try {
            signIn(url = other.url)
            val activity = start()
            waitUntil { activity.textShown("Authentication or permission error, e.g. incorrect API keys") }
            assertEquals(View.VISIBLE, activity.notFound())
        } finally {
            other.stop()
        }
    }

    /** The add-customer form: the add button opens the form only for a paying user. */
    @Test
    fun addButtonIsPremium() {
        signIn()
        val activity = start()
        activity.findViewById<View>(R.id.fabAdd)!!.performClick()
        assertEquals("BillingActivity", shadowOf(activity).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        get<AppPreferences>().isPremium = true
        activity.findViewById<View>(R.id.fabAdd)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddCustomerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(4234, started.requestCode)
    }
}
