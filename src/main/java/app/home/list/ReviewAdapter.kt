/*
 * Fills each latest-review row for the list built by BaseItemAdapter. bindItem receives the holder
 * and its Review, then writes the date, reviewer name and email. It also sets the five star views
 * and the verified badge, loads the avatar with Picasso and attaches a ReviewClickListener. Every
 * view in the row is set on each bind, so a recycled row shows only the current item's values.
 */
package app.home.list

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.di.ViewIds
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import app.util.hide
import app.util.show
import app.util.textOrDash
import com.squareup.picasso.Picasso

/**
 * Binds one Review per row of R.layout.item_latest_reviews; tapping a row passes that row's item
 * to ReviewClickListener.
 */
class ReviewAdapter(val hostActivity: AppCompatActivity) :
    BaseItemAdapter<Review>(hostActivity, R.layout.item_latest_reviews) {
    /**
     * Only item drives the row and position is not used. Views are found through holder.itemView
     * inside apply, so the bare findViewById and setOnClickListener calls act on that row view.
     */
    override fun bindItem(holder: ItemViewHolder<Review>, position: Int, item: Review) {
        holder.itemView.apply {
            // The date and time are joined with a space, so "<day>T<time>" shows as "<day>
            // <time>". A null dateCreated shows "-".
            findViewById<TextView>(ViewIds.tv_date_latest_reviews).text =
                item.dateCreated?.split("T")
                    ?.let { "${it[0]} ${it[1]}" } ?: "-"
            findViewById<TextView>(ViewIds.tv_reviewer_name_latest_reviews).text =
                item.reviewer.textOrDash()
            // Unlike the name above, the email is assigned without textOrDash, so it is shown
            // exactly as the Review holds it.
            findViewById<TextView>(ViewIds.tv_reviewer_email_latest_reviews).text =
                item.reviewerEmail
            // The five star views are looked up once per bind and then only toggled by the when
            // below.
            val rate1 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate1_latest_reviews)
            val rate2 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate2_latest_reviews)
            val rate3 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate3_latest_reviews)
            val rate4 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate4_latest_reviews)
            val rate5 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate5_latest_reviews)
            // Rating N calls show on the first N star views and hide on the rest. Any other value,
            // including null or 0, calls hide on all five views.
            when (item.rating) {
                // Each branch sets all five stars rather than only the ones to show, because a
                // recycled row may still show stars from an earlier item. For example, rating 2
                // after rating 4 must hide rate3 and rate4.
                1 -> {
                    rate1.show()
                    rate2.hide()
                    rate3.hide()
                    rate4.hide()
                    rate5.hide()
                }
                2 -> {
                    rate1.show()
                    rate2.show()
                    rate3.hide()
                    rate4.hide()
                    rate5.hide()
                }
                3 -> {
                    rate1.show()
                    rate2.show()
                    rate3.show()
                    rate4.hide()
                    rate5.hide()
                }
                4 -> {
                    rate1.show()
                    rate2.show()
                    rate3.show()
                    rate4.show()
                    rate5.hide()
                }
                5 -> {
                    rate1.show()
                    rate2.show()
                    rate3.show()
                    rate4.show()
                    rate5.show()
                }
                else -> {
                    rate1.hide()
                    rate2.hide()
                    rate3.hide()
                    rate4.hide()
                    rate5.hide()
                }
            }
            val isVerified = findViewById<AppCompatImageView>(ViewIds.ivs_reviewer_status_latest_review)
            // A null verified counts as unverified.
            if (item.verified == true) isVerified.show() else isVerified.hide()
            // get96 picks one avatar size from reviewerAvatarUrls, and a null map passes null to
            // load. The placeholder is set before into starts the request.
            Picasso.get().load(item.reviewerAvatarUrls?.get96()).apply {
                placeholder(R.drawable.ic_place_holder)
                // With a null callback, the adapter gets no report of whether the load succeeded
                // or failed.
                into(findViewById<AppCompatImageView>(ViewIds.iv_photo_latest_reviews), null)
            }
            // Listeners
            setOnClickListener(ReviewClickListener(this@ReviewAdapter, item))

        }
    }
}
