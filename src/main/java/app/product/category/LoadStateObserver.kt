package app.product.category

import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import api.response.NetworkResponse

class LoadStateObserver<T>(private val fragment: SelectCategoryFragment) : Observer<T?> {
    override fun onChanged(t: T?) {
        // Every emitted value must be a NetworkResponse; a null or any other type makes this cast
        // throw.
        val networkResponse = t as NetworkResponse<*>
        if (networkResponse.hasResult()) {
            fragment.requireView().findViewById<AVLoadingIndicatorView>(R.id.loading).hide()
        }

        fragment.handleResponse(
            networkResponse,
            callBackOnSuccess = CategoriesObserver(this),
            callBackOnFailure = FailureAction,
            callBackOnRetry = RetryAction(this)
        )
    }
}
