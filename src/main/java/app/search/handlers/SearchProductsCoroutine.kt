/*
 * Streams paged product search results into the activity's product adapter. A Pager fed by a
 * ProductsSearchFetcher built from the search view model, status and keyword loads pages of ten
 * items. The flow is cached in the view model's scope, and this call suspends for as long as it
 * collects.
 */
package app.search.handlers

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fentadex.woocommerceapp.ui.search.SearchActivity
import kotlinx.coroutines.flow.collectLatest

class SearchProductsCoroutine(
    val activity: SearchActivity,
    val keyword: String?,
    val status: String?
) {
    suspend operator fun invoke() {
        val searchViewModel = activity.searchViewModel
        Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = ProductsSearchFetcher(searchViewModel, status, keyword)
        ).flow.cachedIn(searchViewModel.viewModelScope)
            .collectLatest {
                activity.productAdapter.submitData(it)
            }
    }
}

/** Runs a [SearchProductsCoroutine] for [text] and [status] on [activity]'s results. */
suspend fun searchProductsCoroutine(activity: SearchActivity, text: String?, status: String?) =
    SearchProductsCoroutine(activity, text, status)()
