package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.util.handleResponse as P0

class ProductResponseObserver<T>(val activity: ProductActivity) : Observer<T> {

    override fun onChanged(response: T) {
        response as NetworkResponse<*>
        // The dialog stays up until a result arrives. P0 still gets every response, along with the
        // deletion and retry callbacks.
        if (response.hasResult()) {
            activity.dialog?.dismiss()
        }
        activity.P0(response,
            dataLoadedFun = ProductDeletedHandler(this),
            retryFun = ErrorRetryFunction(this)
        )
    }
}
