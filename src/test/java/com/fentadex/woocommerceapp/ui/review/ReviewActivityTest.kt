package com.fentadex.woocommerceapp.ui.review

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.sheet.DeleteItemDialog
import app.persistence.prefs.AppPreferences
import app.review.edit.EditReviewDialog
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.billing.BillingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testsupport.ShopTest

/** The review list and review screens, opened as the main menu and the list's rows open them. */
class ReviewActivityTest : ShopTest() {

    private lateinit var activity: ReviewActivity
    private lateinit var controller: ActivityController<ReviewActivity>

    private fun review(rating: Int = 4, text: String = "Good mug") =
        shop.add("reviews", """{"product_id":1,"reviewer":"Ann","reviewer_email":"ann@example.com","review":"$text","rating":$rating}""")
            .get("id").asInt

    private fun openList(url: String = shop.url): ReviewListActivity {
        signIn(url = url)
        return Robolectric.buildActivity(ReviewListActivity::class.java).setup().get()
    }

    /** Binds row [position] of the list as the list does when it shows it. */
    private fun row(list: ReviewListActivity, position: Int): View {
        val holder = list.reviewAdapter.createViewHolder(list.findViewById<RecyclerView>(R.id.rv_review_list)!!, 0)
        list.reviewAdapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** Taps the first review of the list and opens the screen the tap starts. */
    private fun openFirstReview() {
        val list = openList()
        waitUntil { list.reviewAdapter.itemCount > 0 }
        row(list, 0).performClick()
        controller = Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup()
        activity = controller.get()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun confirm() {
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private inline fun <reified T> dialog(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Edits the review through the edit dialog: [stars] (1-5), then [text] and the status at [status] when given. */
    private fun edit(stars: Int?, text: String?, status: Int) {
        get<AppPreferences>().isPremium = true
        activity.findViewById<View>(R.id.layoutEdit)!!.performClick()
        idle()
        val view = dialog<EditReviewDialog>()!!.requireView()
        val starIds = listOf(R.id.ivRate1, R.id.ivRate2, R.id.ivRate3, R.id.ivRate4, R.id.ivRate5)
        stars?.let { view.findViewById<View>(starIds[it - 1])!!.performClick() }
        text?.let { view.findViewById<EditText>(R.id.etDescription)!!.setText(it) }
        view.findViewById<Spinner>(R.id.spStatus)!!.setSelection(status)
        view.findViewById<View>(R.id.btnUpdate)!!.performClick()
        confirm()
    }

    /** The list pages through every review of the shop, each once. */
    @Test
    fun listPagesThroughAllReviews() {
        val ids = (1..25).map { review(text = "review $it") }.toSet()
        val list = openList()
        var end = false
        list.reviewAdapter.addLoadStateListener { end = it.append.endOfPaginationReached }
        waitUntil {
            list.reviewAdapter.itemCount.let { if (it > 0) row(list, it - 1) }
            end
        }
        assertEquals(ids.toList(), list.reviewAdapter.snapshot().items.map { it.id }.sortedBy { it })
    }

    /** A list the shop refuses shows the not-found panel and offers a retry. */
    @Test
    fun failedListShowsNotFoundAndRetry() {
        val list = openList(url = shop.url + "missing/")
        waitUntil { list.findViewById<View>(R.id.ll_data_not_found_review_list)!!.visibility == View.VISIBLE }
        assertNotNull(list.findViewById<View>(com.google.android.material.R.id.snackbar_action))
    }

    /** The review screen shows the reviewer, the rating as filled stars and the text. */
    @Test
    fun reviewShowsReviewerStarsAndText() {
        review(rating = 4)
        openFirstReview()
        assertEquals("Ann", text(R.id.tv_reviewer_name_review))
        assertEquals("ann@example.com", text(R.id.tv_reviewer_email_review))
        assertEquals("Good mug", text(R.id.tv_reviewer_desc_review))
        // The empty-star covers of the first four stars are gone, so four stars show filled.
        val covers = listOf(R.id.iv_reviewer_rate1_review, R.id.iv_reviewer_rate2_review, R.id.iv_reviewer_rate3_review,
            R.id.iv_reviewer_rate4_review, R.id.iv_reviewer_rate5_review)
        assertEquals(listOf(false, false, false, false, true), covers.map { activity.findViewById<View>(it)!!.visibility == View.VISIBLE })
    }

    /** Rating, text and status are edited in the shop, and a status action (untrash) brings it back. */
    @Test
    fun editChangesRatingTextAndStatus() {
        val id = review(rating = 4)
        openFirstReview()
        edit(stars = 2, text = "Chipped", status = 4)
        waitUntil { shop.get("reviews", id)!!.get("status").asString == "trash" }
        val stored = shop.get("reviews", id)!!
        assertEquals(2, stored.get("rating").asInt)
        assertEquals("Chipped", stored.get("review").asString)
        waitUntil { text(R.id.tv_reviewer_desc_review) == "Chipped" }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        edit(stars = null, text = null, status = 5)
        waitUntil { shop.get("reviews", id)!!.get("status").asString == "approved" }
    }

    /** An open edit dialog comes back with the review when the screen is recreated. */
    @Test
    fun editDialogSurvivesRecreation() {
        review(text = "Good mug")
        openFirstReview()
        get<AppPreferences>().isPremium = true
        activity.findViewById<View>(R.id.layoutEdit)!!.performClick()
        idle()
        controller.recreate()
        activity = controller.get()
        idle()
        assertEquals("Good mug", dialog<EditReviewDialog>()!!.requireView().findViewById<EditText>(R.id.etDescription)!!.text.toString())
    }

    /** Editing is a premium step: an unpaid user is sent to billing and no dialog opens. */
    @Test
    fun unpaidEditOpensBilling() {
        review()
        openFirstReview()
        activity.findViewById<View>(R.id.layoutEdit)!!.performClick()
        idle()
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(dialog<EditReviewDialog>())
    }

    /** The delete removes the review from the shop and hands the deleted review back. */
    @Test
    fun deleteRemovesTheReview() {
        val id = review()
        openFirstReview()
        get<AppPreferences>().isPremium = true
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        confirm()
        dialog<DeleteItemDialog>()!!.requireView().findViewById<View>(R.id.btnYes)!!.performClick()
        waitUntil { activity.isFinishing }
        assertNull(shop.get("reviews", id))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getParcelableExtra<Review>("ExtraReview")!!.deleted!!)
    }

    /** A delete the shop refuses (the review is gone) keeps the screen and asks again. */
    @Test
    fun failedDeleteKeepsTheScreen() {
        signIn()
        val gone = Review(id = 999, reviewer = "Ann", review = "x", rating = 3)
        activity = Robolectric.buildActivity(ReviewActivity::class.java, Intent().putExtra("ExtraReview", gone)).setup().get()
        get<AppPreferences>().isPremium = true
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        confirm()
        dialog<DeleteItemDialog>()!!.requireView().findViewById<View>(R.id.btnYes)!!.performClick()
        waitUntil { dialog<DeleteItemDialog>()?.isVisible == true && dialog<DeleteItemDialog>()?.requireView()?.findViewById<View>(R.id.btnYes)?.isEnabled == true }
        assertFalse(activity.isFinishing)
    }
}
