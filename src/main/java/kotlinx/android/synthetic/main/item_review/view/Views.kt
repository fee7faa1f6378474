/*
 * Extension properties over an item_review row. Each one runs findViewById on the receiver at
 * every read, so reading one several times repeats the search each time.
 */
package kotlinx.android.synthetic.main.item_review.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fentadex.woocommerceapp.R

/** The views of an item_review row that ReviewAdapter binds. */
val View.iv_photo_review_list: AppCompatImageView get() = findViewById(R.id.iv_photo_review_list)
/**
 * Date, reviewer name and email are plain TextViews, while the photo, status and stars are
 * AppCompatImageViews.
 */
val View.tv_date_review_list: TextView get() = findViewById(R.id.tv_date_review_list)
val View.tv_reviewer_name_review_list: TextView get() = findViewById(R.id.tv_reviewer_name_review_list)
val View.tv_reviewer_email_review_list: TextView get() = findViewById(R.id.tv_reviewer_email_review_list)
val View.ivs_reviewer_status_review_list: AppCompatImageView get() = findViewById(R.id.ivs_reviewer_status_review_list)
/**
 * The rating stars are five separate views with one property each, rate1 through rate5.
 */
val View.iv_reviewer_rate1_review_list: AppCompatImageView get() = findViewById(R.id.iv_reviewer_rate1_review_list)
val View.iv_reviewer_rate2_review_list: AppCompatImageView get() = findViewById(R.id.iv_reviewer_rate2_review_list)
val View.iv_reviewer_rate3_review_list: AppCompatImageView get() = findViewById(R.id.iv_reviewer_rate3_review_list)
val View.iv_reviewer_rate4_review_list: AppCompatImageView get() = findViewById(R.id.iv_reviewer_rate4_review_list)
val View.iv_reviewer_rate5_review_list: AppCompatImageView get() = findViewById(R.id.iv_reviewer_rate5_review_list)
