/*
 * Observes review responses for ProductActivity: it stops the shimmer once a response has a
 * result, then passes the response to handleResponse with ReviewListUpdater for success and
 * ReviewRetryAction for retry.
 */
package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.di.ViewIds
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.reviews.Review

class ReviewResponseObserver<T>(val activity: ProductActivity) : Observer<NetworkResponse<*>> {
    override fun onChanged(response: NetworkResponse<*>) {

        // This only stops the animation; ReviewListUpdater hides the shimmer view on success.
        if (response.hasResult())
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slReviews).stopShimmer()

        //handle different cases of the result
                @Suppress("UNCHECKED_CAST")
        activity.handleResponse(
            response as NetworkResponse<List<Review>?>,

            onSuccess = ReviewListUpdater(this),

            onRetry = ReviewRetryAction(this)

        )

    }
}
