package app.customer.order

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine to collect customers
 */
suspend fun SelectCustomerFragment.collectCustomersCoroutine(query: String) {
    // Pages hold ten customers; each call builds a new pager for query, cached in the view model
    // scope.
    Pager(
        config = PagingConfig(
            pageSize = 10, initialLoadSize = 10
        ),
        pagingSourceFactory = CustomerPagerFactory(getViewModelOf(), query)
    )
        .flow
        .cachedIn(getViewModelOf().viewModelScope)
        .collectLatest {
            // collectLatest cancels an unfinished submitData when newer paging data arrives.
            getCustomerAdapterOf().submitData(it)
        }
}
