/*
 * Handles a click on a review row. It reads the adapter's hostActivity at click time and starts
 * ReviewActivity with the review under ExtraReview and request code 1092.
 */
package app.home.list

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.review.ReviewActivity

internal class ReviewClickListener(private val adapter: ReviewAdapter,
    private val review: Review) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.hostActivity
        val intent = Intent(activity, ReviewActivity::class.java)
        intent.putExtra("ExtraReview", review)
        activity.startActivityForResult(intent, 1092, null)
    }
}
