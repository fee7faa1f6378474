package app.product.handlers

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkResponse
import app.di.ViewIds
import com.fentadex.woocommerceapp.model.products.Product
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.product.ProductListActivity
import app.util.handleResponse as P0
import app.util.stopRefreshing as V0
import app.util.enable as d0

class ProductListStateObserver<T>(val activity: ProductListActivity) : Observer<T> {

    override fun onChanged(response: T) {
        // Unchecked cast: any T that is not a NetworkResponse throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        response as NetworkResponse<List<Product?>?>
        // Loading views reset only once a result exists, but P0 still receives every response,
        // including ones without a result.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_product_list).stopShimmer()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).d0()
            activity.findViewById<SwipeRefreshLayout>(ViewIds.layoutRefresh).V0()
        }
        activity.P0(response,
            onSuccess = ProductListLoadCallback(this),
            onError = IgnoreResultFunction,
            onRetry = ProductListRefreshFunction(this),
            onSnackbar = SnackbarReplaceFunction(this)
        )
    }
}
