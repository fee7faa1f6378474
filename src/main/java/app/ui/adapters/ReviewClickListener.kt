/*
 * Card click handler that opens ReviewActivity with the review as the ExtraReview extra, started
 * for a result under request code 1091 from the adapter's activity, so the result comes back there
 * under that code.
 */
package app.ui.adapters

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.review.ReviewActivity

class ReviewClickListener(
    private val adapter: ReviewAdapter,
    private val review: Review
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity
        val intent = Intent(activity, ReviewActivity::class.java)
        intent.putExtra("ExtraReview", review)
        activity.startActivityForResult(intent, 1091, null)
    }
}
