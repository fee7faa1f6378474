/*
 * Launches the edit request for a category id and body in the view model's scope and posts its
 * result to mutableEditResult, which observers read as editResult. EditCategoryCoroutine wraps
 * this call as a suspend function of a CoroutineScope.
 */
package app.category.ui

import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.util.runRequest
import app.repository.EditCategoryContinuation
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CategoryViewModel.editCategory(id: Int, category: Category) {
    viewModelScope.launch {
        val result = runRequest(EditCategoryContinuation(repository, id, category))
        mutableEditResult.postValue(result as NetworkResponse<Category>?)
    }
}

/** The edit job that the category sheets' save actions launch in the view model's scope. */
class EditCategoryCoroutine(
    private val viewModel: CategoryViewModel,
    private val id: Int,
    private val category: Category
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is ignored: editCategory starts its own job in viewModelScope and returns at
     * once, without waiting for the request.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.editCategory(id, category)
}
