/*
 * Fills the latest-reviews section once data arrives. A non-empty list goes into the activity's
 * review adapter, the list fades in and the shimmer fades out. A null or empty list fades the
 * shimmer out and fades the not-found layout in. The activity comes from the HomeLoadingObserver
 * it was built with.
 */
package app.ui.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.home.MainActivity
import app.di.ViewIds
import app.util.fadeIn as showWithDelay
import app.util.fadeOut as hideAnimated
import com.fentadex.woocommerceapp.model.reviews.Review

internal class LatestReviewsUpdater(val observer: HomeLoadingObserver<*>): Function1<List<Review>?, Unit> {
    override fun invoke(p1: List<Review>?) {
        val activity: MainActivity = observer.activity

        // The no-data case is tested first here, unlike the other updaters, but the outcome is the
        // same; for example, an empty list shows the not-found layout.
        if (p1 == null || p1.isEmpty()) {

            val shimmerFrame: ShimmerFrameLayout = activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_reviews_main_activity)
            shimmerFrame.hideAnimated()

            val dataNotFoundLayout: LinearLayout = activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_latest_reviews_main_activity)
            dataNotFoundLayout.showWithDelay()

        } else {
            activity.reviewAdapter.replaceItems(p1)

            val recyclerView: RecyclerView = activity.findViewById<RecyclerView>(ViewIds.rv_latest_reviews_main_activity)
            recyclerView.showWithDelay()

            val shimmerFrame: ShimmerFrameLayout = activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_reviews_main_activity)
            shimmerFrame.hideAnimated()
        }
        return Unit
    }
}
