package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.products.Product

class ProductResponseObserver<T>(val activity: ProductActivity) : Observer<T> {

    override fun onChanged(response: T) {
        @Suppress("UNCHECKED_CAST")
        response as NetworkResponse<Product>
        // The dialog stays up until a result arrives. handleResponse still gets every response, along with the
        // deletion and retry callbacks.
        if (response.hasResult()) {
            activity.deleteDialog?.dismiss()
        }
        activity.handleResponse(response,
            onSuccess = ProductDeletedHandler(this),
            onRetry = ErrorRetryFunction(this)
        )
    }
}
