package app.category.ui

import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.util.runRequest
import app.repository.EditCategoryContinuation
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.coroutines.launch

fun CategoryViewModel.editCategory(id: Int, category: Category) {
    // The launch is tied to viewModelScope, so it ends when the view model is cleared.
    viewModelScope.launch {
        val result = runRequest(EditCategoryContinuation(repository, id, category))
        mutableEditResult.postValue(result as NetworkResponse<Category>?)
    }
}
