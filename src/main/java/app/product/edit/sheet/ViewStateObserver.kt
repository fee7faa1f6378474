/*
 * Observes the tag list response for EditTagBottomSheet. When a result is present, it hides the
 * loading indicator. It then gives handleResponse callbacks that reveal the tag list when it is
 * non-empty, ignore errors, and call loadTags on retry.
 */
package app.product.edit.sheet

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse as handleLoadResult
import com.fentadex.woocommerceapp.model.tags.Tag
import com.wang.avi.AVLoadingIndicatorView

class ViewStateObserver(val viewModel: EditTagBottomSheet) :
    Observer<NetworkResponse<List<Tag>>> {
    override fun onChanged(result: NetworkResponse<List<Tag>>) {
        if (result.hasResult())
            viewModel.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).hide()

        viewModel.handleLoadResult(
            response = result,
            onSuccess = CategoryListVisibilityHandler(this),
            onError = NoOpLoadStateHandler,
            onRetry = RetryLoadAction(this)
        )
    }
}
