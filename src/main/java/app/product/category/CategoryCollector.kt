/*
 * Streams paged categories from the view model, turns each into an IdPair and hands every page to
 * the adapter.
 */
package app.product.category

import androidx.paging.map
import kotlinx.coroutines.flow.collectLatest

class CategoryCollector(private val fragment: SelectCategoryFragment) {
    suspend fun collect() {
        fragment.viewModel.categoryPagingFlow().collectLatest { pagingData ->
            fragment.adapter?.submitData(pagingData.map(CategoryMapper()))
        }
    }
}
