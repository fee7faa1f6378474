/*
 * Robolectric tests of the rules the product screens enforce, run against the shop fixture
 * inherited from ProductShopTest. Each test seeds products or reviews in the shop, signs in (with
 * setPremium for the paid flows) and drives the list, the add wizard or the product screen by
 * clicking views. It then checks both what the screen shows and what the shop stored. A click does
 * not launch the next screen on its own: the test reads the intent the current screen started
 * through startedBy and starts that activity itself. So each test keeps the order click,
 * startedBy, start, and it waits with waitUntil or idle before asserting on anything loaded
 * asynchronously.
 */
package com.fentadex.woocommerceapp.ui.product

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fentadex.woocommerceapp.ui.review.ReviewActivity
import org.robolectric.fakes.RoboMenuItem
import app.base.ui.sheet.DeleteItemDialog
import app.product.category.DraftDialog
import app.product.category.InventoryFragment
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment
import com.fentadex.woocommerceapp.ui.common.WebViewActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProductRulesTest : ProductShopTest() {

    /**
     * Starts the list, taps its add button and launches AddProductActivity with the very intent
     * the list started, so the wizard gets the same extras as a real launch; callers call
     * setPremium first, because without it the add button starts BILLING instead.
     */
    private fun openWizard(): AddProductActivity {
        val list = start(ProductListActivity::class.java)
        list.findViewById<View>(R.id.fabAdd)!!.performClick()
        return start(AddProductActivity::class.java, startedBy(list, AddProductActivity::class.java))
    }

    /**
     * Zero-based index of the wizard's current tab; a refused next step leaves it unchanged.
     */
    private fun AddProductActivity.page() = findViewById<ViewPager2>(R.id.pager)!!.currentItem

    /** The premium steps (add, delete, the edit sheets and screens) send an unpaid user to billing; the shop is untouched. */
    @Test
    fun unpaidUsersAreSentToBilling() {
        addProduct("Mug")
        // Signed in but never made premium, so every gate below must divert to billing.
        signIn()
        val list = start(ProductListActivity::class.java)
        list.findViewById<View>(R.id.fabAdd)!!.performClick()
        // The billing start is checked right after each click, so each gate is tested on its own
        // before the next tap.
        startedBy(list, BILLING)
        // Count 1, position 0: the delete option on the single Mug row.
        tapRow(list, R.id.layoutDelete, 1, 0)
        startedBy(list, BILLING)

        val screen = openProduct()
        for (layout in listOf(R.id.layoutEdit, R.id.layoutEditPrice, R.id.layoutEditShipping, R.id.layoutEditTags,
            R.id.layoutEditCategory, R.id.layoutEditDescription, R.id.layoutEditImage)) {
            screen.findViewById<View>(layout)!!.performClick()
            startedBy(screen, BILLING)
        }
        // Entry 4 of the context menu is delete.
        screen.menuEntry(4)
        startedBy(screen, BILLING)
        // Still exactly one product and still named Mug, so none of the gated taps changed the
        // shop.
        assertEquals("Mug", shop.all("products").single().get("name").asString)
    }

    /** Back on the wizard's first tab with a name typed offers a draft; saving it leaves a draft in the shop. */
    @Test
    fun leavingTheFirstTabSavesADraft() {
        signIn()
        setPremium()
        val wizard = openWizard()
        wizard.tab<BasicInfoFragment>().requireView().findViewById<TextInputEditText>(R.id.etName)!!.setText("Lamp")
        // With a name typed, back does not finish the wizard; it leaves it open with the draft
        // sheet offered.
        wizard.onBackPressed()
        assertFalse(wizard.isFinishing)
        sheetView<View>(wizard, R.id.btnDraft).performClick()
        // The draft save needs the confirmation that confirm answers before anything is sent.
        confirm()
        waitUntil { wizard.isFinishing }
        val saved = shop.all("products").single()
        assertEquals("Lamp", saved.get("name").asString)
        assertEquals("draft", saved.get("status").asString)
        // Once the draft is saved, the DraftDialog must also be gone from the fragment manager.
        assertTrue(wizard.supportFragmentManager.fragments.none { it is DraftDialog })
    }

    /** The wizard holds back a product without a name, and a sale price above the regular one (the price sheet too). */
    @Test
    fun refusesANamelessProductOrASaleAboveThePrice() {
        val id = addProduct("Mug")
        signIn()
        setPremium()
        val wizard = openWizard()
        // An empty name holds the wizard on tab 0 and sets an error on tilName.
        wizard.next()
        assertEquals(0, wizard.page())
        assertNotNull(wizard.tab<BasicInfoFragment>().requireView().findViewById<TextInputLayout>(R.id.tilName)!!.error)
        wizard.tab<BasicInfoFragment>().requireView().findViewById<TextInputEditText>(R.id.etName)!!.setText("Lamp")
        // Two next steps move from tab 0 to tab 2, the inventory tab with the price fields.
        wizard.next()
        wizard.next()
        assertEquals(2, wizard.page())
        wizard.tab<InventoryFragment>().requireView().apply {
            findViewById<TextInputEditText>(R.id.etRegularPrice)!!.setText("10")
            findViewById<TextInputEditText>(R.id.etSalePrice)!!.setText("12")
        }
        // The sale price 12 is above the regular price 10, so the wizard stays on tab 2.
        wizard.next()
        assertEquals(2, wizard.page())

        // The same rule is checked on the price sheet of the existing Mug.
        val screen = openProduct()
        screen.openSheet(R.id.layoutEditPrice)
        sheetView<TextInputEditText>(screen, R.id.etRegularPrice).setText("10")
        sheetView<TextInputEditText>(screen, R.id.etSalePrice).setText("12")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        idle()
        assertNotNull(sheetView<TextInputLayout>(screen, R.id.tilSalePrice).error)
        // Mug was seeded with only a regular price, so an empty sale_price shows the refused save
        // never reached the shop.
        assertEquals("", shop.get("products", id)!!.get("sale_price").asString)
        // Only the seeded Mug exists, so the held-back wizard added nothing.
        assertTrue(shop.all("products").size == 1)
    }

    /** The list row's delete option removes the product from the shop and the list reloads without it. */
    @Test
    fun deletesFromTheListAndReloads() {
        addProduct("Mug")
        addProduct("Cup")
        signIn()
        setPremium()
        val list = start(ProductListActivity::class.java)
        // Paging loads asynchronously, so the test waits for both names instead of asserting at
        // once.
        waitUntil { names(list) == setOf("Mug", "Cup") }
        // names builds an insertion-ordered set from the adapter snapshot, so first is the name on
        // row 0, the row deleted next.
        val first = names(list).first()
        tapRow(list, R.id.layoutDelete, 2, 0)
        sheetView<View>(list, R.id.btnYes).performClick()
        // If row 0 was Mug, the list and the shop must both end up as just Cup.
        waitUntil { names(list) == setOf("Mug", "Cup") - first }
        assertEquals(setOf("Mug", "Cup") - first, shop.all("products").map { it.get("name").asString }.toSet())
        assertTrue(list.supportFragmentManager.fragments.none { it is DeleteItemDialog })
    }

    /** A delete the shop does not answer keeps the product and its screen; the dialog closes. */
    @Test
    fun aFailedDeleteKeepsTheProductScreen() {
        val id = addProduct("Mug")
        signIn()
        setPremium()
        val screen = openProduct()
        // With the shop stopped, the delete request gets no answer.
        shop.stop()
        screen.menuEntry(4)
        sheetView<View>(screen, R.id.btnYes).performClick()
        // The safe call makes a null dialog compare unequal to false, so this waits until the
        // dialog exists and has then been removed.
        waitUntil { screen.deleteDialog?.isAdded == false }
        assertFalse(screen.isFinishing)
        assertNotNull(shop.get("products", id))
    }

    /** A review deleted from the product screen (through the review screen) leaves the product's reviews. */
    @Test
    fun aDeletedReviewLeavesTheProductScreen() {
        val id = addProduct("Mug")
        shop.add("reviews", """{"product_id":$id,"review":"Great mug","reviewer":"Ann","rating":5}""")
        shop.add("reviews", """{"product_id":$id,"review":"Too small","reviewer":"Bob","rating":2}""")
        signIn()
        setPremium()
        val screen = openProduct()
        val reviews = screen.findViewById<RecyclerView>(R.id.rvReviews)!!
        // Two reviews, so the list must show two rows before row 0 is tapped.
        tapListRow(reviews, 2, 0)
        val opened = startedBy(screen, ReviewActivity::class.java)
        // Row 0's text is the review deleted below.
        val gone = screen.reviewAdapter.items[0].review
        val review = start(ReviewActivity::class.java, opened.parcelled())
        review.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        confirm()
        sheetView<View>(review, R.id.btnYes).performClick()
        waitUntil { review.isFinishing }
        // The review screen's result goes back to the product screen parcelled, as Android would
        // deliver it.
        shadowOf(screen).receiveResult(opened, shadowOf(review).resultCode, shadowOf(review).resultIntent.parcelled())
        // For example, if "Great mug" was deleted, only "Too small" remains.
        assertEquals(listOf("Great mug", "Too small") - gone, screen.reviewAdapter.items.map { it.review })
    }

    /** Offline, the list asks nothing and offers a retry, which loads it once online. */
    @Test
    fun anOfflineListOffersRetry() {
        addProduct("Mug")
        signIn()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // The current network is kept so it can be restored for the retry.
        val online = manager.activeNetworkInfo
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        val list = start(ProductListActivity::class.java)
        idle()
        // Offline, no rows load.
        assertEquals(0, rows(list(list)).itemCount)
        val snackbar = list.retrySnackbar!!
        assertTrue(snackbar.isShownOrQueued)
        shadowOf(manager).setActiveNetworkInfo(online)
        // Taps the snackbar's action button, which is the retry.
        snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        waitUntil { names(list) == setOf("Mug") }
    }

    /** The filter shows one status, the empty state when none has it, and "All" every status again. */
    @Test
    fun theFilterAllShowsEveryStatusAgain() {
        addProduct("Mug")
        // The extra JSON begins with a comma because addProduct splices it into the object before
        // the closing brace.
        addProduct("Cup", ""","status":"private"""")
        signIn()
        val list = start(ProductListActivity::class.java)
        waitUntil { names(list) == setOf("Mug", "Cup") }
        val empty = list.findViewById<View>(R.id.ll_data_not_found_product_list)!!
        // Private shows only Cup, draft shows nothing, and All brings back both.
        for ((radio, expected) in listOf(R.id.rbProductPrivate to setOf("Cup"), R.id.rbProductDraft to setOf(), R.id.rbProductAll to setOf("Mug", "Cup"))) {
            shadowOf(list).clickMenuItem(R.id.menu_search_filter)
            sheetView<View>(list, radio).performClick()
            sheetView<View>(list, R.id.btnUpdate).performClick()
            // The empty-state view must be visible exactly when the expected set is empty.
            waitUntil { names(list) == expected && (empty.visibility == View.VISIBLE) == expected.isEmpty() }
        }
    }

    /** Advanced edit, from the product's menu or the list row's edit option, opens the shop's admin page of the product. */
    @Test
    fun advancedEditOpensTheShopsAdminPage() {
        val id = addProduct("Mug")
        signIn()
        setPremium()
        // The admin edit URL is built on shop.url with the product id as the post parameter.
        val page = "${shop.url}wp-admin/post.php?post=$id&action=edit"
        val list = start(ProductListActivity::class.java)
        tapRow(list, R.id.layoutEdit, 1, 0)
        assertEquals(page, startedBy(list, WebViewActivity::class.java).getStringExtra("ExtraUrl"))

        val screen = openProduct()
        // Entry 3 of the context menu is advanced edit.
        screen.menuEntry(3)
        assertEquals(page, startedBy(screen, WebViewActivity::class.java).getStringExtra("ExtraUrl"))
        // Advanced edit starts the web page and nothing else.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
