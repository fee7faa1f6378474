/*
 * Observes product list responses. When a response has a result, it stops the shimmer, re-enables
 * swipe refresh and ends its spinner. Every response then goes to handleResponse, and each
 * callback holds this observer to reach the activity.
 */
package app.product.handlers

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkResponse
import app.di.ViewIds
import com.fentadex.woocommerceapp.model.products.Product
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.product.ProductListActivity
import app.util.handleResponse
import app.util.stopRefreshing
import app.util.enable

class ProductListStateObserver<T>(val activity: ProductListActivity) : Observer<T> {

    override fun onChanged(response: T) {
        // The cast checks only that the value is a NetworkResponse, because the element types are
        // erased. A value of any other type throws here.
        @Suppress("UNCHECKED_CAST")
        response as NetworkResponse<List<Product?>?>
        // Loading views reset only once a result exists, but handleResponse still receives every response,
        // including ones without a result.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_product_list).stopShimmer()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).enable()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).stopRefreshing()
        }
        // Errors are dropped, retry reloads the list, and each new snackbar dismisses and replaces
        // the previous one.
        activity.handleResponse(response,
            onSuccess = ProductListLoadCallback(this),
            onError = IgnoreResultFunction,
            onRetry = ProductListRefreshFunction(this),
            onSnackbar = SnackbarReplaceFunction(this)
        )
    }
}
