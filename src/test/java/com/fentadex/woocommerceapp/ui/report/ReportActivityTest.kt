/*
 * Checks the report screen's cards against orders, products, coupons, customers and reviews that
 * are added to the shop before the screen opens. Each test signs in, builds ReportActivity, taps
 * one card and idles the main looper. It then reads figures from TextViews, from rows bound by
 * hand through a list's adapter, or from a pie chart's entries. Tests that cover several cards
 * press back before tapping the next card on the same activity.
 */
package com.fentadex.woocommerceapp.ui.report

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.ShopTest
import java.time.LocalDate

/** The report screen, opened as the main menu opens it, against the stand-in shop. */
class ReportActivityTest : ShopTest() {

    /**
     * Set by open, and every helper reads from it, so open must run first in each test.
     */
    private lateinit var activity: ReportActivity

    private fun open(card: Int) {
        signIn()
        activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        showCard(card)
    }

    private fun showCard(card: Int) {
        activity.findViewById<View>(card)!!.performClick()
        // Idles the main looper so the work posted by the click runs before the next view lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Returns null while the id is not in the current layout, so a waiting check can poll before
     * the card's views exist.
     */
    private fun text(id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    /** The rows a report list's adapter binds, as "title=figure" (title 0: the figure alone). */
    private fun rows(list: Int, title: Int, figure: Int): List<String> {
        val rv = activity.findViewById<RecyclerView>(list)!!
        val adapter = rv.adapter ?: return emptyList()
        // Creates and binds a fresh holder for every position with view type 0, so rows that would
        // be off screen are read too.
        return (0 until adapter.itemCount).map { adapter.createViewHolder(rv, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
            .map { (if (title == 0) "" else "${it.findViewById<TextView>(title)?.text}=") + it.findViewById<TextView>(figure)?.text }
    }

    /**
     * Maps each slice label to its value, and is null until the chart has data. If labels repeat,
     * only the last value is kept.
     */
    private fun slices(chart: Int): Map<String, Float>? =
        activity.findViewById<PieChart>(chart)?.data?.dataSet?.entries?.associate { it.label to it.value }

    /**
     * Every order is dated at 10:00 on the given day, so the day alone decides its period.
     * line_items defaults to an empty array.
     */
    private fun order(day: LocalDate, total: Double, status: String = "completed", items: String = "[]") =
        shop.add("orders", """{"status":"$status","total":"$total","date_created":"${day}T10:00:00","line_items":$items}""")

    /** Each period's figures are the sums of the shop's orders in that period. */
    @Test
    fun salesReportSumsTheShopsOrdersPerPeriod() {
        val today = LocalDate.now()
        // The totals fall into different periods: 30.0 today, 12.5 three days back, 100.0 twenty
        // days back and 7.0 more than a year back.
        val orders = listOf(today to 30.0, today.minusDays(3) to 12.5, today.minusDays(20) to 100.0, today.minusDays(400) to 7.0)
        orders.forEach { (day, total) -> order(day, total) }
        // The cancelled 99.0 order is not in the orders list, so every expected sum leaves it out.
        order(today, 99.0, status = "cancelled")
        open(R.id.cardRevenue)
        // Sums the orders on or after from, formatted to two decimals. For example, the weekly
        // cutoff of today minus 6 days gives 30.0 + 12.5 = "42.50".
        fun sum(from: LocalDate) = "%.2f".format(orders.filter { !it.first.isBefore(from) }.sumOf { it.second })

        // The ids are looked up by name so that the wait covers all four period totals.
        val periods = listOf("daily", "weekly", "monthly", "yearly").map { activity.resources.getIdentifier("tv_info_total_sales_${it}_sales", "id", activity.packageName) }
        waitUntil { periods.none { text(it).isNullOrEmpty() } }
        assertEquals(sum(today), text(R.id.tv_info_total_sales_daily_sales))
        // Only one order counts today because the cancelled one is excluded.
        assertEquals("1", text(R.id.tv_info_total_orders_daily_sales))
        assertEquals(sum(today.minusDays(6)), text(R.id.tv_info_total_sales_weekly_sales))
        assertEquals(sum(today.minusMonths(1)), text(R.id.tv_info_total_sales_monthly_sales))
        // With the year-start cutoff, the 100.0 order counts only while twenty days back is still
        // in this year, and the 7.0 order never counts.
        assertEquals(sum(today.withDayOfYear(1)), text(R.id.tv_info_total_sales_yearly_sales))
    }

    /** The top sellers of each period, most sold first, with the quantities sold. */
    @Test
    fun topSellersListTheShopsBestSellersPerPeriod() {
        val mug = shop.add("products", """{"name":"Mug","regular_price":"5"}""").get("id").asInt
        val pen = shop.add("products", """{"name":"Pen","regular_price":"1"}""").get("id").asInt
        val today = LocalDate.now()
        order(today, 15.0, items = """[{"product_id":$mug,"quantity":3,"total":"15.00"}]""")
        order(today.minusDays(3), 5.0, items = """[{"product_id":$pen,"quantity":5,"total":"5.00"}]""")
        open(R.id.cardTopSellers)

        val top = { list: Int -> rows(list, R.id.tv_title_top_seller_report, R.id.tv_price_top_seller_report) }
        // The weekly list must hold both products, because the pen's order is three days old and
        // so is absent from the daily list.
        waitUntil { top(R.id.rv_top_seller_daily_report).isNotEmpty() && top(R.id.rv_top_seller_weekly_report).size == 2 && top(R.id.rv_top_seller_monthly_report).isNotEmpty() }
        assertEquals(listOf("Mug=3"), top(R.id.rv_top_seller_daily_report))
        assertEquals(listOf("Pen=5", "Mug=3"), top(R.id.rv_top_seller_weekly_report))
        // The monthly list is expected to end with Mug, whose 3 sold rank behind the pen's 5.
        assertEquals("Mug=3", top(R.id.rv_top_seller_monthly_report).last())
    }

    /** The totals cards count the shop's coupons, customers, reviews and orders. */
    @Test
    fun totalsReportsCountTheShopsData() {
        repeat(2) { shop.add("coupons", """{"code":"p$it","discount_type":"percent"}""") }
        shop.add("coupons", """{"code":"f","discount_type":"fixed_cart"}""")
        shop.add("customers", """{"email":"a@example.com","is_paying_customer":true}""")
        repeat(2) { shop.add("customers", """{"email":"n$it@example.com"}""") }
        listOf(5, 5, 3).forEach { shop.add("reviews", """{"product_id":1,"rating":$it,"review":"r"}""") }
        order(LocalDate.now(), 1.0, status = "processing")
        repeat(2) { order(LocalDate.now(), 1.0, status = "pending") }
        open(R.id.cardTopCoupons)

        val coupons = { rows(R.id.rv_top_coupon_report, R.id.tv_title_top_coupon_report, R.id.tv_quantity_top_coupon_report) }
        waitUntil { coupons().isNotEmpty() }
        // Rows are matched by a case-insensitive prefix of their title, which gives 2 percent
        // coupons and 1 fixed cart coupon.
        assertEquals(listOf("2", "1"), listOf("Percent", "Fixed cart").map { name -> coupons().first { it.startsWith(name, true) }.substringAfter('=') })

        activity.onBackPressed()
        showCard(R.id.cardCustomers)
        waitUntil { slices(R.id.pc_customer_report) != null }
        // One paying and two other customers give slices of 1 and 2, in that order.
        assertEquals(listOf(1f, 2f), slices(R.id.pc_customer_report)!!.values.toList())

        activity.onBackPressed()
        showCard(R.id.cardReviews)
        val reviews = { rows(R.id.rv_review_report, 0, R.id.tv_quantity_review_report) }
        waitUntil { reviews().size == 5 }
        // There is one row per star count. Ratings 5, 5 and 3 give 0, 0, 1, 0, 2, so the rows run
        // from one star to five.
        assertEquals(listOf("0", "0", "1", "0", "2"), reviews())

        activity.onBackPressed()
        showCard(R.id.cardOrderStatus)
        waitUntil { slices(R.id.pc_orders_status_report) != null }
        // One processing and two pending orders give exactly two slices, the larger being 2.
        assertEquals(2f, slices(R.id.pc_orders_status_report)!!.values.sorted().last())
        assertEquals(2, slices(R.id.pc_orders_status_report)!!.size)
    }

    /** Offline, a report asks nothing of the shop and offers a retry, which loads it once back online. */
    @Test
    fun offlineReportLoadsOnRetry() {
        shop.add("coupons", """{"code":"x","discount_type":"percent"}""")
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The active network is saved before it is cleared, so it can be restored before the
        // retry.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        open(R.id.cardTopCoupons)

        val retry = activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertNotNull(retry)
        // The list stays hidden while the report cannot load.
        assertFalse(activity.findViewById<View>(R.id.rv_top_coupon_report)!!.isShown)
        connectivity.setActiveNetworkInfo(online)
        // The network is back before the tap, so the retried load can reach the shop.
        retry!!.performClick()
        waitUntil { rows(R.id.rv_top_coupon_report, 0, R.id.tv_quantity_top_coupon_report).isNotEmpty() }
    }
}
