/*
 * Opens ReviewActivity for the clicked row, passing the row's review (possibly null) under
 * "ExtraReview" and starting it for a result with request code 1092.
 */
package app.review.edit

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.review.ReviewActivity

class ReviewClickListener constructor(val adapter: ReviewAdapter, val review: Review?) : View.OnClickListener {

    override fun onClick(
        v: View?,
    ) {
        val context = adapter.activity

        Intent(context, ReviewActivity::class.java).apply {
            putExtra("ExtraReview", review)
            context.startActivityForResult(this, 1092, null)
        }
    }
}
