/*
 * Observes the category list response for the category sheet. Once a result is present, it hides
 * the loading indicator. It then hands the response to handleResponse with callbacks that show the
 * list on success, ignore errors, and reload categories on retry.
 */
package app.product.edit.sheet

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse as handleLoadResult
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.category.Category

class CategoryStateObserver(
    val owner: EditCategoryBottomSheet
) : Observer<NetworkResponse<List<Category>>> {

    override fun onChanged(result: NetworkResponse<List<Category>>) {
        if (result.hasResult())
            owner.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).hide()

        owner.handleLoadResult(
            response = result,
            onSuccess = CategoryListVisibilityListener(this),
            onError = NoOpCategoryHandler,
            onRetry = ReloadCategoriesAction(this)
        )
    }
}
