package app.category.ui

import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.repository.EditCategoryContinuation
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.coroutines.launch

internal fun CategoryViewModel.editCategory(id: Int, category: Category) {
    // The launch is tied to viewModelScope, so it ends when the view model is cleared.
    viewModelScope.launch {
        val result = ViewUtils.runSuspend(EditCategoryContinuation(repository, id, category, null))
        mutableEditResult.postValue(result as NetworkResponse<Category>?)
    }
}
