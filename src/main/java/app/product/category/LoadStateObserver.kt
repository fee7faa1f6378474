/*
 * Observes network responses for the category picker. It hides the loading indicator once a
 * response carries a result, then passes the response to handleResponse with a category handler, a
 * no-op error handler and a retry action, each bound to this observer.
 */
package app.product.category

import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.category.Category

class LoadStateObserver<T>(val fragment: SelectCategoryFragment) : Observer<T?> {
    override fun onChanged(t: T?) {
        // The value is treated as a response holding a category list, whatever T is declared as.
        @Suppress("UNCHECKED_CAST")
        val networkResponse = t as NetworkResponse<List<Category>?>
        if (networkResponse.hasResult()) {
            fragment.requireView().findViewById<AVLoadingIndicatorView>(R.id.loading).hide()
        }

        fragment.handleResponse(
            networkResponse,
            onSuccess = CategoriesObserver(this),
            onError = EmptyConsumer,
            onRetry = RetryAction(this)
        )
    }
}
