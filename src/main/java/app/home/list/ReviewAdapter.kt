package app.home.list

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.di.ViewIds
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import app.util.hide as L0
import app.util.show as a3
import app.util.textOrDash as b3
import com.squareup.picasso.Picasso

/**
 * Binds one Review per row of R.layout.item_latest_reviews; tapping a row passes that row's item
 * to ReviewClickListener.
 */
class ReviewAdapter(val hostActivity: AppCompatActivity) :
    BaseItemAdapter<Review>(hostActivity, R.layout.item_latest_reviews) {
    override fun bindItem(holder: ItemViewHolder<Review>, position: Int, item: Review) {
        holder.itemView.apply {
            // The date and time are joined with a space, so "<day>T<time>" shows as "<day>
            // <time>". A null dateCreated shows "-".
            findViewById<TextView>(ViewIds.tv_date_latest_reviews).text =
                item.dateCreated?.split("T")
                    ?.let { "${it[0]} ${it[1]}" } ?: "-"
            findViewById<TextView>(ViewIds.tv_reviewer_name_latest_reviews).text =
                item.reviewer.b3()
            findViewById<TextView>(ViewIds.tv_reviewer_email_latest_reviews).text =
                item.reviewerEmail
            val rate1 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate1_latest_reviews)
            val rate2 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate2_latest_reviews)
            val rate3 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate3_latest_reviews)
            val rate4 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate4_latest_reviews)
            val rate5 = findViewById<AppCompatImageView>(ViewIds.tv_reviewer_rate5_latest_reviews)
            // Rating N calls a3 on the first N star views and L0 on the rest. Any other value,
            // including null or 0, calls L0 on all five views.
            when (item.rating) {
                1 -> {
                    rate1.a3()
                    rate2.L0()
                    rate3.L0()
                    rate4.L0()
                    rate5.L0()
                }
                2 -> {
                    rate1.a3()
                    rate2.a3()
                    rate3.L0()
                    rate4.L0()
                    rate5.L0()
                }
                3 -> {
                    rate1.a3()
                    rate2.a3()
                    rate3.a3()
                    rate4.L0()
                    rate5.L0()
                }
                4 -> {
                    rate1.a3()
                    rate2.a3()
                    rate3.a3()
                    rate4.a3()
                    rate5.L0()
                }
                5 -> {
                    rate1.a3()
                    rate2.a3()
                    rate3.a3()
                    rate4.a3()
                    rate5.a3()
                }
                else -> {
                    rate1.L0()
                    rate2.L0()
                    rate3.L0()
                    rate4.L0()
                    rate5.L0()
                }
            }
            val isVerified = findViewById<AppCompatImageView>(ViewIds.ivs_reviewer_status_latest_review)
            // A null verified counts as unverified.
            if (item.verified == true) isVerified.a3() else isVerified.L0()
            Picasso.get().load(item.reviewerAvatarUrls?.get96()).apply {
                placeholder(R.drawable.ic_place_holder)
                into(findViewById<AppCompatImageView>(ViewIds.iv_photo_latest_reviews), null)
            }
            // Listeners
            setOnClickListener(ReviewClickListener(this@ReviewAdapter, item))

        }
    }
}
