/*
 * Success handler for the review list: it hides the shimmer placeholder, then shows the not-found
 * layout for a null or empty list, or otherwise reveals the RecyclerView and hides the not-found
 * layout.
 */
package app.review.edit

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.di.ViewIds
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.model.reviews.Review

class ReviewListContentUpdater(
    private val observer: ReviewListObserver<*>,
) : (List<Review>?) -> Unit {

    override fun invoke(
        data: List<Review>?,
    ): Unit = with(observer.activity) {
        findViewById<ShimmerFrameLayout>(ViewIds.sl_review_list).hide()
        if (data.isNullOrEmpty()) {
            findViewById<LinearLayout>(ViewIds.ll_data_not_found_review_list).show()
        } else {
            findViewById<RecyclerView>(ViewIds.rv_review_list).show()
            findViewById<LinearLayout>(ViewIds.ll_data_not_found_review_list).hide()
        }
    }
}
