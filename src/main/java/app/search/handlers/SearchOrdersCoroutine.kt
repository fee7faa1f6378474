/*
 * Streams paged order search results into the activity's order adapter. A Pager fed by an
 * OrdersSearchFetcher built from the search view model, status and keyword loads pages of ten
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

class SearchOrdersCoroutine(
    val activity: SearchActivity,
    val keyword: String?,
    val status: String?
) {
    suspend operator fun invoke() {
        val searchViewModel = activity.searchViewModel
        Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = OrdersSearchFetcher(searchViewModel, status, keyword)
        ).flow.cachedIn(searchViewModel.viewModelScope)
            .collectLatest {
                activity.orderAdapter.submitData(it)
            }
    }
}

/** Runs a [SearchOrdersCoroutine] for [text] and [status] on [activity]'s results. */
suspend fun searchOrdersCoroutine(activity: SearchActivity, text: String?, status: String?) =
    SearchOrdersCoroutine(activity, text, status)()
