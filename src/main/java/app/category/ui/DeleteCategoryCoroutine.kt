/*
 * Launches the delete request for a category id in the view model's scope and posts its result to
 * mutableDeleteResult, which observers read as deleteCategoryState.
 */
package app.category.ui

import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.util.runRequest
import app.repository.DeleteCategoryCoroutine
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.coroutines.launch

internal fun CategoryViewModel.deleteCategory(id: Int) {
    viewModelScope.launch {
        val result = runRequest(DeleteCategoryCoroutine(repository, id))
        mutableDeleteResult.postValue(result as NetworkResponse<Category>?)
    }
}
