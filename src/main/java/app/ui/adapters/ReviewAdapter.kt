/*
 * Fills a review row from one Review: avatar, date, reviewer name and email, verified badge, HTML
 * body and star rating, then wires the card to open that review. Every visible field is set, or
 * hidden, on each bind, because rows are recycled and would otherwise keep the previous review's
 * state.
 */
package app.ui.adapters

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import app.util.ViewUtils
import com.squareup.picasso.Picasso

class ReviewAdapter(
	val activity: Activity
) : BaseItemAdapter<Review>(activity, R.layout.item_product_review) {

	override fun bindItem(holder: ItemViewHolder<Review>, position: Int, item: Review) {
		val view: View = holder.itemView
		val review = item
		// Requests the get96 avatar URL, fitted and center-cropped into the image view; a null URL
		// list passes a null path, which Picasso answers with the placeholder alone.
		val request = Picasso.get().load(review.reviewerAvatarUrls?.get96())
		request.fit()
		request.centerCrop()
		request.placeholder(R.drawable.ic_place_holder)
		request.into(view.findViewById<ShapeableImageView>(ViewIds.iv_photo_review_list), null)

		view.findViewById<TextView>(ViewIds.tv_date_review_list).text =
			if (review.dateCreated != null) {
				// Expects a T between date and time: a value of the form date T time shows as the
				// date, a space, then the time, and any text after a second T is dropped.
				val theLine = review.dateCreated!!.split("T")
				theLine[0] + " " + theLine[1]
			} else "-"
		view.findViewById<TextView>(ViewIds.tv_reviewer_name_review_list).text =
			ViewUtils.textOrDash(review.reviewer)
		view.findViewById<TextView>(ViewIds.tv_reviewer_email_review_list).text =
			ViewUtils.textOrDash(review.reviewerEmail)
		// The badge shows only when verified is true; null and false both hide it.
		view.findViewById<AppCompatImageView>(ViewIds.ivs_reviewer_status_review_list).visibility =
			if (review.verified != true) View.GONE else View.VISIBLE

		// If HTML parsing throws, the raw review text goes through textOrDash instead.
		view.findViewById<AppCompatTextView>(ViewIds.tvDescription).text = try {
			Html.fromHtml(review.review)
		} catch (e: Exception) {
			ViewUtils.textOrDash(review.review, "")
		}
		// Hides star images 1 through 5, then calls show on star images 1 through rating. A null
		// rating, or one outside 1..5, shows none of them.
		for (starId in listOf(
			ViewIds.iv_reviewer_rate1_review_list,
			ViewIds.iv_reviewer_rate2_review_list,
			ViewIds.iv_reviewer_rate3_review_list,
			ViewIds.iv_reviewer_rate4_review_list,
			ViewIds.iv_reviewer_rate5_review_list
		)) {
			// Hiding first is needed because recycled rows keep their old visibility; rebinding a
			// 5-star row for a 2-star review would otherwise leave stars 3 to 5 showing.
			view.findViewById<AppCompatImageView>(starId).visibility = View.GONE
		}
		when (review.rating) {
			1 -> {
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review_list))
			}
			2 -> {
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review_list))
			}
			3 -> {
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review_list))
			}
			4 -> {
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate4_review_list))
			}
			5 -> {
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate1_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate2_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate3_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate4_review_list))
				ViewUtils.show(view.findViewById<AppCompatImageView>(ViewIds.iv_reviewer_rate5_review_list))
			}
		}
		// A new listener on each bind captures this review, so a recycled card opens the review it
		// now shows rather than an earlier one.
		view.findViewById<CardView>(ViewIds.cardRoot).setOnClickListener(ReviewClickListener(this, review))
	}
}
