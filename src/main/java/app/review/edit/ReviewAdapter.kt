/*
 * Binds each Review into the item_review layout of a single-layout list adapter, and uses the
 * companion diff callback to decide which rows change. Binding loads the avatar with Picasso,
 * formats the creation date, fills the name and email, toggles the verified badge and star icons,
 * and attaches a click listener that opens the review.
 */
package app.review.edit

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.SingleLayoutAdapter
import app.util.hide
import app.util.show
import app.util.textOrDash
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_review.view.*

class ReviewAdapter constructor(val activity: Activity) : SingleLayoutAdapter<Review>(
        activity, diffCallback, R.layout.item_review
) {

    companion object {

        /**
         * Rows are matched by id so DiffUtil can treat a review as changed or moved rather than
         * removed and re-added.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Review>() {

            override fun areItemsTheSame(
                old: Review,
                new: Review,
            ): Boolean {

                return old.id == new.id
            }

            override fun areContentsTheSame(
                old: Review,
                new: Review,
            ): Boolean {

                // Contents are compared by equality, so an edited review with the same id is
                // redrawn.
                return old == new
            }
        }
    }

    override fun bindItem(
        holder: ItemViewHolder<Review>,
        position: Int,
        item: Review?,
    ): Unit = with(holder.itemView) {
        item?.let {
            // fit() scales the image to the ImageView's measured size and centerCrop() fills it,
            // while the placeholder covers the slot until the image arrives.
            Picasso.get().load(it.reviewerAvatarUrls?.get96()).apply {
                fit()
                centerCrop()
                placeholder(R.drawable.ic_place_holder)
                into(iv_photo_review_list, null)
            }
            // A value of the form <date>T<time> splits into two parts, which are joined with a
            // space for display; a null creation date shows a dash.
            val part = it.dateCreated?.split("T")
            val date = part?.let { s -> "${s[0]} ${s[1]}" } ?: "-"
            tv_date_review_list.text = date
            tv_reviewer_name_review_list.text = it.reviewer.textOrDash()
            tv_reviewer_email_review_list.text = it.reviewerEmail.textOrDash()
            // Only an explicit true shows the verified badge; false or null sets GONE, so the
            // badge takes no layout space.
            ivs_reviewer_status_review_list.visibility = if (it.verified == true) View.VISIBLE else View.GONE
            // Rating n shows the first n star icons and hides the rest, so 3 shows stars one to
            // three and hides four and five.
            when (it.rating) {
                1 -> {
                    iv_reviewer_rate1_review_list.show()
                    iv_reviewer_rate2_review_list.hide()
                    iv_reviewer_rate3_review_list.hide()
                    iv_reviewer_rate4_review_list.hide()
                    iv_reviewer_rate5_review_list.hide()
                }
                2 -> {
                    iv_reviewer_rate1_review_list.show()
                    iv_reviewer_rate2_review_list.show()
                    iv_reviewer_rate3_review_list.hide()
                    iv_reviewer_rate4_review_list.hide()
                    iv_reviewer_rate5_review_list.hide()
                }
                3 -> {
                    iv_reviewer_rate1_review_list.show()
                    iv_reviewer_rate2_review_list.show()
                    iv_reviewer_rate3_review_list.show()
                    iv_reviewer_rate4_review_list.hide()
                    iv_reviewer_rate5_review_list.hide()
                }
                4 -> {
                    iv_reviewer_rate1_review_list.show()
                    iv_reviewer_rate2_review_list.show()
                    iv_reviewer_rate3_review_list.show()
                    iv_reviewer_rate4_review_list.show()
                    iv_reviewer_rate5_review_list.hide()
                }
                5 -> {
                    iv_reviewer_rate1_review_list.show()
                    iv_reviewer_rate2_review_list.show()
                    iv_reviewer_rate3_review_list.show()
                    iv_reviewer_rate4_review_list.show()
                    iv_reviewer_rate5_review_list.show()
                }
            }
        }
        // A fresh listener is attached on every bind, so a recycled row opens the review it
        // currently shows.
        setOnClickListener(ReviewClickListener(this@ReviewAdapter, item))
    }
}
