/*
 * Observes product search responses and passes each one to the activity's shared handleResponse
 * helper. When a response carries a result, the loading indicators are cleared first. The outcome
 * then goes to four callback objects, each holding this observer and reaching the activity through
 * it: list visibility on success, the not-found panel on error, a search rerun on retry, and
 * storage of the error snackbar.
 */
package app.search.handlers

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.enable as enableRefreshing
import app.util.handleResponse
import app.util.hide
import app.util.stopRefreshing
import api.response.NetworkResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.search.SearchActivity
import com.fentadex.woocommerceapp.model.products.Product

class ProductsResponseObserver(
    val activity: SearchActivity
) : Observer<NetworkResponse<List<Product>>> {

    override fun onChanged(response: NetworkResponse<List<Product>>) {
        response.run {
            // Only a response with a result stops and hides the shimmer, ends the refresh spinner
            // and turns pull-to-refresh back on; other responses leave the loading state as it is.
            if (hasResult()) {
                activity.findViewById<ShimmerFrameLayout>(R.id.sl_search).stopShimmer()
                activity.findViewById<ShimmerFrameLayout>(R.id.sl_search).hide()
                activity.findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).stopRefreshing()
                activity.findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).enableRefreshing()
            }
            activity.handleResponse(
                response,
                onSuccess = ProductsListVisibility(this@ProductsResponseObserver),
                onError = ProductsErrorHandler(this@ProductsResponseObserver),
                onRetry = ProductsLoadAction(this@ProductsResponseObserver),
                onSnackbar = ProductsLoadStateBinder(this@ProductsResponseObserver)
            )
        }
    }

}
