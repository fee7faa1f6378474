package app.product.edit.sheet

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.utils.handleLoadResult
import com.wang.avi.AVLoadingIndicatorView

class ViewStateObserver(val viewModel: EditTagBottomSheet) :
    Observer<NetworkResponse<List<Any>>> {

    override fun onChanged(result: NetworkResponse<List<Any>>) {
        // A result with data hides the indicator before handleLoadResult routes it to the list,
        // error or retry callback.
        if (result.hasResult())
            viewModel.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).hide()

        viewModel.handleLoadResult(
            result = result,
            loadList = CategoryListVisibilityHandler(this),
            loadListError = NoOpLoadStateHandler,
            loadRetry = RetryLoadAction(this)
        )
    }
}
