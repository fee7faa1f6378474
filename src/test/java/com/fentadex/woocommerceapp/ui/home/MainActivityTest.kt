/*
 * Seeds the shop through shop.add, signs in and checks the dashboard's four latest lists, its pull
 * to refresh, its tiles, the retry after the shop stops, the update and review prompts, and
 * deletes from the lists. Each list is read with texts(), which lays the RecyclerView out at 1080
 * by 4000 before reading row text, and every check that waits on the shop is polled with
 * waitUntil. pull() calls the SwipeRefreshLayout's private listener through reflection instead of
 * performing a swipe. Orders and reviews opened from a list come back through receiveResult, which
 * hands the dashboard the result of the started screen.
 */
package com.fentadex.woocommerceapp.ui.home

import android.view.View
import app.base.ui.sheet.DeleteItemDialog
import app.persistence.prefs.AppPreferences
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.category.CategoryListActivity
import com.fentadex.woocommerceapp.ui.coupon.CouponListActivity
import com.fentadex.woocommerceapp.ui.customer.CustomerListActivity
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import com.fentadex.woocommerceapp.ui.product.ProductListActivity
import com.fentadex.woocommerceapp.ui.profile.ProfileActivity
import com.fentadex.woocommerceapp.ui.report.ReportActivity
import com.fentadex.woocommerceapp.ui.review.ReviewActivity
import com.fentadex.woocommerceapp.ui.review.ReviewListActivity
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity
import com.fentadex.woocommerceapp.ui.tag.TagListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The dashboard, its pull to refresh and its menu. */
class MainActivityTest : HomeTest() {

    /**
     * Adds one customer, product, order and review for each number, with the number in their
     * texts; for example seed(4) adds Cus4 Lee, Prod 4 at 14.50, order 104 and Rev 4, and every
     * review points at product 1.
     */
    private fun seed(vararg n: Int) = n.forEach { i ->
        shop.add("customers", """{"first_name":"Cus$i","last_name":"Lee","email":"c$i@example.com"}""")
        shop.add("products", """{"name":"Prod $i","status":"publish","regular_price":"1$i.50"}""")
        shop.add("orders", """{"number":"10$i","status":"processing","total":"5.00","billing":{"first_name":"Buyer","last_name":"$i"}}""")
        shop.add("reviews", """{"product_id":1,"reviewer":"Rev $i","reviewer_email":"r$i@example.com","review":"Fine","rating":4}""")
    }

    /**
     * The shown texts of the four lists, in the order customers, products, purchases, reviews.
     */
    private fun latest(screen: MainActivity) = listOf(
        texts(screen, R.id.rv_latest_customers_main_activity, R.id.tv_name_latest_customers),
        texts(screen, R.id.rv_latest_products_main_activity, R.id.tv_title_latest_products),
        texts(screen, R.id.rv_latest_purchases_main_activity, R.id.tv_number_latest_purchases),
        texts(screen, R.id.rv_latest_reviews_main_activity, R.id.tv_reviewer_name_latest_reviews))

    /**
     * Reads the private mListener field of the layout whose id is nsv_main_activity and calls its
     * onRefresh directly.
     */
    private fun pull(screen: MainActivity) {
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.nsv_main_activity)!!
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
    }

    /**
     * Four of each are seeded but each list shows the three newest, so 4, 3 and 2 appear and 1
     * does not.
     */
    @Test
    fun showsTheLatestThreeOfEachRefreshesOnPullAndItsMenuOpensEachScreen() {
        seed(1, 2, 3, 4)
        signIn()
        val screen = main()
        waitUntil { latest(screen).all { it.size == 3 } }
        assertEquals(listOf(listOf("Cus4 Lee", "Cus3 Lee", "Cus2 Lee"), listOf("Prod 4", "Prod 3", "Prod 2"),
            listOf("104", "103", "102"), listOf("Rev 4", "Rev 3", "Rev 2")), latest(screen))
        // Prices are shown with a dollar sign, so "14.50" reads "$14.50".
        assertEquals(listOf("$14.50", "$13.50", "$12.50"), texts(screen, R.id.rv_latest_products_main_activity, R.id.tv_price_latest_products))

        // A fifth of each plus a pull must put the 5 at the head of every list while the lists
        // stay at three rows.
        seed(5)
        pull(screen)
        waitUntil { latest(screen).all { it.size == 3 && it[0].contains("5") } }

        // Each tile and each section title, mapped to the screen a click on it must start; the
        // section titles start the same list screens as the matching tiles.
        mapOf(R.id.bd_coupons_main_activity to CouponListActivity::class.java, R.id.bd_settings_main_activity to SettingsActivity::class.java,
            R.id.bd_profile_main_activity to ProfileActivity::class.java, R.id.bd_tags_main_activity to TagListActivity::class.java,
            R.id.bd_products_main_activity to ProductListActivity::class.java, R.id.bd_reviews_main_activity to ReviewListActivity::class.java,
            R.id.bd_customers_main_activity to CustomerListActivity::class.java, R.id.bd_categories_main_activity to CategoryListActivity::class.java,
            R.id.bd_orders_main_activity to OrderListActivity::class.java, R.id.bd_reports_main_activity to ReportActivity::class.java,
            R.id.layoutTitleLatestCustomers to CustomerListActivity::class.java, R.id.layoutTitleLatestProducts to ProductListActivity::class.java,
            R.id.layoutTitleLatestPurchases to OrderListActivity::class.java, R.id.layoutTitleLatestReviews to ReviewListActivity::class.java
        ).forEach { (entry, type) ->
            screen.findViewById<View>(entry)!!.performClick()
            // startedBy is called for the expected class after each click, before the next one.
            startedBy(screen, type)
        }
    }

    /**
     * With nothing in the shop, all four not-found layouts show; after the shop stops, a pull
     * shows an error and its retry reloads once the shop is back.
     */
    @Test
    fun anEmptyShopSaysSoAndAnUnreachableOneOffersARetry() {
        signIn()
        val screen = main()
        val notFound = listOf(R.id.ll_data_not_found_latest_customers_main_activity, R.id.ll_data_not_found_latest_products_main_activity,
            R.id.ll_data_not_found_latest_purchases_main_activity, R.id.ll_data_not_found_latest_reviews_main_activity)
        waitUntil { notFound.all { screen.findViewById<View>(it)!!.visibility == View.VISIBLE } }

        val port = shop.url.substringAfterLast(':').trimEnd('/').toInt()
        shop.stop()
        pull(screen)
        waitUntil { shownText(screen, "An error happened. Try again") != null }
        // Seeding before the restart means the retry finds exactly one row per list.
        seed(1)
        shop.start(port)
        shownText(screen, screen.getString(R.string.btn_snackbar_retry))!!.performClick()
        waitUntil { latest(screen).all { it.size == 1 } }
    }

    /**
     * No update screen is started once the remote config has loaded; changing an order's status
     * from the dashboard sets the review flag and updates the row.
     */
    @Test
    fun checksForAnUpdateAsRemoteConfigSaysAndAsksForAReviewAfterAStatusChange() {
        val id = shop.add("orders", """{"number":"301","status":"processing","total":"5.00"}""").get("id").asInt
        signIn()
        val screen = main()
        waitUntil { screen.homeViewModel.remoteConfigs.value != null }
        // Play Core asks the Play Store, which this host lacks: it answers that there is no update to offer.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())

        waitUntil { texts(screen, R.id.rv_latest_purchases_main_activity, R.id.tv_number_latest_purchases) == listOf("301") }
        shown(screen, R.id.rv_latest_purchases_main_activity)[0].findViewById<View>(R.id.cardMain)!!.performClick()
        val opened = startedBy(screen, OrderActivity::class.java)
        val order = start(OrderActivity::class.java, opened)
        // The review flag starts false, so the later wait shows that the status change set it.
        assertFalse(get<AppPreferences>().orderStatusReview)
        order.findViewById<View>(R.id.layoutEditNote)!!.performClick()
        sheetView<View>(order, R.id.rbStatusCompleted).performClick()
        sheetView<View>(order, R.id.btnUpdate).performClick()
        // The shop must hold the new status before the review flag is awaited.
        waitUntil { shop.get("orders", id)!!.get("status").asString == "completed" }
        waitUntil { get<AppPreferences>().orderStatusReview }
        // Back on the dashboard, the row shows the order as the order screen hands it back.
        shadowOf(screen).receiveResult(opened, shadowOf(order).resultCode, shadowOf(order).resultIntent)
        assertEquals(listOf("Completed"), texts(screen, R.id.rv_latest_purchases_main_activity, R.id.tv_status_name_latest_purchases))
    }

    /**
     * The first delete tap leads to billing; with premium it opens a dialog whose yes removes the
     * order from the shop and the list and closes the dialog.
     */
    @Test
    fun deletingALatestOrderNeedsPremiumThenRemovesItAndClosesTheDialog() {
        seed(1, 2)
        signIn()
        val screen = main()
        val orders = R.id.rv_latest_purchases_main_activity
        // Newest first: order 102 is the top row and is the one deleted.
        waitUntil { texts(screen, orders, R.id.tv_number_latest_purchases) == listOf("102", "101") }
        shown(screen, orders)[0].findViewById<View>(R.id.layoutDelete)!!.performClick()
        startedBy(screen, BILLING)

        setPremium()
        shown(screen, orders)[0].findViewById<View>(R.id.layoutDelete)!!.performClick()
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { shop.all("orders").size == 1 }
        waitUntil { texts(screen, orders, R.id.tv_number_latest_purchases) == listOf("101") }
        assertFalse(screen.supportFragmentManager.fragments.any { it is DeleteItemDialog })
    }

    /**
     * Deleting a review from its own screen finishes that screen, and the result it hands back
     * removes the row from the dashboard.
     */
    @Test
    fun aReviewDeletedFromTheDashboardLeavesIt() {
        seed(1, 2)
        signIn()
        setPremium()
        val screen = main()
        val reviews = R.id.rv_latest_reviews_main_activity
        waitUntil { texts(screen, reviews, R.id.tv_reviewer_name_latest_reviews) == listOf("Rev 2", "Rev 1") }
        shown(screen, reviews)[0].performClick()
        val opened = startedBy(screen, ReviewActivity::class.java)
        val review = start(ReviewActivity::class.java, opened)
        shadowOf(review).clickMenuItem(R.id.menu_delete)
        confirm()
        sheetView<View>(review, R.id.btnYes).performClick()
        // The review screen must be finishing before its result code and intent are read.
        waitUntil { review.isFinishing }
        shadowOf(screen).receiveResult(opened, shadowOf(review).resultCode, shadowOf(review).resultIntent)
        waitUntil { texts(screen, reviews, R.id.tv_reviewer_name_latest_reviews) == listOf("Rev 1") }
    }
}
