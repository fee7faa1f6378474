/*
 * Launches the add request for one category in the view model's scope and posts its result to
 * mutableAddResult, which observers read as addCategoryState.
 */
package app.category.ui

import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.util.runRequest
import app.repository.AddCategoryCoroutine
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.coroutines.launch

internal fun CategoryViewModel.addCategory(category: Category) {
    viewModelScope.launch {
        val result = runRequest(AddCategoryCoroutine(repository, category))
        mutableAddResult.postValue(result as NetworkResponse<Category>?)
    }
}
