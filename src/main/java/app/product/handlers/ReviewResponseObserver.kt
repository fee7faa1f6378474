package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.di.ViewIds
import app.util.handle

class ReviewResponseObserver<T>(val activity: ProductActivity) : Observer<NetworkResponse<*>> {
    override fun onChanged(response: NetworkResponse<*>) {

        // The shimmer is touched here only when the response carries a result; handle below still
        // runs for every response.
        if (response.hasResult())
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slReviews).stopShimmer()

        //handle different cases of the result
        activity.handle(
            response,

            handleSuccess = ReviewListUpdater(this),

            handleFailure = ReviewRetryAction(this)

        )

    }
}
