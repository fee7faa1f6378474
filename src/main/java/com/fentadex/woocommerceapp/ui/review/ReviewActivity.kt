/*
 * Shows one product review taken from the launching intent and lets the user edit or delete it.
 * onCreate binds the parcelled review and observes the view model's delete result. bindReview
 * fills the avatar, texts and star icons and wires the edit button. It runs again when
 * EditReviewDialog reports a change through onReviewEdited, which also sets RESULT_OK for the
 * caller. Both the edit button and the delete menu item pass their action to
 * BillingManager.runIfPremium rather than running it directly.
 */
package com.fentadex.woocommerceapp.ui.review

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import app.review.edit.EditReviewDialog
import app.review.edit.ReviewActivityObserver
import app.review.edit.ReviewResultHandler
import app.review.edit.RefreshActivityAction
import app.review.edit.ReviewViewModel
import app.util.createDeleteDialog
import app.util.textOrDash as formatText
import app.util.hide
import app.util.show
import app.util.showConfirmDialog as showDeleteConfirmation
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewActivity : BaseActivity(R.layout.activity_review), EditReviewDialog.EditReviewListener {

    companion object {
        /**
         * Builds the delete dialog with a ReviewResultHandler for this activity, shows it and
         * stores it in lifecycleHelper. That field is lateinit, so reading it before this runs
         * throws UninitializedPropertyAccessException.
         */
        fun initHelper(activity: ReviewActivity) {
            activity.lifecycleHelper = createDeleteDialog(activity, ReviewResultHandler(activity)).also { it.showIn(activity) }
        }
    }

    val viewModel: ReviewViewModel by viewModel()
    lateinit var lifecycleHelper: DeleteItemDialog
    /**
     * Holds the last review passed to bindReview. reviewId follows its id and stays -1 when the id
     * is null or nothing with a review has been bound.
     */
    var review: Review? = null
    var reviewId: Int = -1

    /**
     * Koin resolves this lazily, on the first delete or edit tap.
     */
    private val dialogHelper: BillingManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Review", findViewById(ViewIds.ab_review))

        // A missing extra gives null, and bindReview then leaves every view as the layout set it.
        val incomingReview = intent.getParcelableExtra<Review>("ExtraReview")
        bindReview(incomingReview)

        viewModel.deleteResult.observe(this, ReviewActivityObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                // The confirmation shows only if runIfPremium runs the block. True is returned
                // either way, so the item always counts as handled.
                dialogHelper.runIfPremium(this) {
                    showDeleteConfirmation(confirmListener = RefreshActivityAction(this))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onReviewEdited(review: Review) {
        // The result is set before rebinding, so it holds even if the user leaves straight away.
        // The edited review replaces the stored one.
        setResult(Activity.RESULT_OK)
        bindReview(review)
    }

    fun bindReview(review: Review?) {
        this.review = review
        // A null review still clears this.review but leaves reviewId and all views untouched.
        if (review != null) {
            reviewId = review.id ?: -1

            // fit() sizes the image to the ImageView's bounds and centerCrop fills them. into()
            // starts the load and shows the placeholder until it finishes.
            val request = Picasso.get().load(review.reviewerAvatarUrls?.get96())
            request.fit()
            request.centerCrop()
            request.placeholder(R.drawable.ic_place_holder)
            request.into(findViewById<AppCompatImageView>(ViewIds.iv_photo_review), null)
            findViewById<TextView>(ViewIds.tv_reviewer_name_review).text = review.reviewer.formatText()
            findViewById<TextView>(ViewIds.tv_reviewer_email_review).text = review.reviewerEmail.formatText()
            // The review text is parsed as HTML. If fromHtml throws, the raw text goes through
            // formatText instead.
            findViewById<TextView>(ViewIds.tv_reviewer_desc_review).text = try {
                Html.fromHtml(review.review)
            } catch (e: Exception) {
                review.review.formatText()
            }

            // The listener is replaced on each bind and captures this review. So an edit dialog
            // opened after onReviewEdited works on the newest version.
            findViewById<FrameLayout>(ViewIds.layoutEdit).setOnClickListener {
                dialogHelper.runIfPremium(this) {
                    val dialog = EditReviewDialog(review)
                    dialog.showIn(this)
                }
            }

            // Star icon visibility depends on the rating value
            when (review.rating) {
                // For rating N the first N star views are hidden and the rest shown. Rating 1
                // hides star 1 and shows stars 2 to 5.
                1 -> {
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review).hide()
                    listOf(
                        findViewById(ViewIds.iv_reviewer_rate2_review) as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate3_review)as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate4_review)as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate5_review)as AppCompatImageView
                    ).forEach { it.show() }
                }
                2 -> {
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review).hide()
                    listOf(
                        findViewById(ViewIds.iv_reviewer_rate3_review) as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate4_review) as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate5_review) as AppCompatImageView
                    ).forEach { it.show() }
                }
                // Rating 3 hides stars 1 to 3 and shows stars 4 and 5.
                3 -> {
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review).hide()
                    listOf(
                        findViewById(ViewIds.iv_reviewer_rate4_review) as AppCompatImageView,
                        findViewById(ViewIds.iv_reviewer_rate5_review) as AppCompatImageView
                    ).forEach { it.show() }
                }
                4 -> {
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate4_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate5_review).show()
                }
                // Rating 5 hides all five stars. No branch handles other values, so a rating such
                // as 0 leaves the stars as the layout or an earlier bind left them.
                5 -> {
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate4_review).hide()
                    findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate5_review).hide()
                }
            }
        }
    }
}
