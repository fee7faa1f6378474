/*
 * Shows loaded reviews in ProductActivity: it hides the review shimmer, then either fills the
 * adapter and reveals the list, or, for a null or empty list, slides in the no-data layout.
 */
package app.product.handlers

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.di.ViewIds
import app.util.hide
import app.util.slideDownEntrance
import app.util.slideUpEntrance
import com.fentadex.woocommerceapp.model.reviews.Review

internal class ReviewListUpdater(private val reviewOwner: ReviewResponseObserver<*>) : Function1<List<Review>?, Unit> {
    override fun invoke(list: List<Review>?) {
        reviewOwner.activity.findViewById<ShimmerFrameLayout>(ViewIds.slReviews).hide()

        if (!list.isNullOrEmpty()) {
            reviewOwner.activity.reviewAdapter.replaceItems(list)
            reviewOwner.activity.findViewById<RecyclerView>(ViewIds.rvReviews).run {
                // The entrance animation runs only while the list is not yet visible, so later
                // updates do not replay it.
                if (visibility != View.VISIBLE) slideDownEntrance()
            }
            // Hides the no-data layout in case an earlier empty result showed it.
            reviewOwner.activity.findViewById<LinearLayout>(ViewIds.layoutReviewNoData).hide()
        } else {
            reviewOwner.activity.findViewById<LinearLayout>(ViewIds.layoutReviewNoData).slideUpEntrance()
        }
    }
}
