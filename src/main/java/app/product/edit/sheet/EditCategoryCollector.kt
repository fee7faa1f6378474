/*
 * Maps each PagingData from the view model's category flow into checkable IdPair items and submits
 * them to the sheet's adapter. collectLatest cancels work on an older PagingData when a newer one
 * arrives. A category is checked when any product category has the same id, and never when
 * product.categories is null.
 */
package app.product.edit.sheet

import androidx.paging.map
import app.product.edit.tag.IdPair
import kotlinx.coroutines.flow.collectLatest

class EditCategoryCollector(private val sheet: EditCategoryBottomSheet) {
    suspend fun collect() {
        sheet.lazyViewModel().categoryPagingFlow()
            .collectLatest {
                it.map { category ->
                    IdPair(
                        category.id ?: -1,
                        category.name ?: "",
                        sheet.product.categories?.any { pCat -> pCat.id == category.id } == true
                    )
                }.also { data ->
                    sheet.categoryAdapter.submitData(data)
                }
            }
    }
}
