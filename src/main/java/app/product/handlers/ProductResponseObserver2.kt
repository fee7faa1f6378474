/*
 * Observes product responses for ProductActivity and passes each one to handleResponse, with
 * ProductDetailsUpdater for success and ProductRetryAction for retry, both given this observer.
 */
package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductResponseObserver2<T>(val activity: ProductActivity) : Observer<NetworkResponse<*>> {

    /**
     * Erased generics make this cast unchecked at runtime, so the payload type is trusted rather
     * than verified.
     */
    override fun onChanged(response: NetworkResponse<*>) {

        //handle different cases of the result
        @Suppress("UNCHECKED_CAST")
        activity.handleResponse(
            response as NetworkResponse<Product>,
            onSuccess = ProductDetailsUpdater(this),
            onRetry = ProductRetryAction(this)
        )
    }

}
