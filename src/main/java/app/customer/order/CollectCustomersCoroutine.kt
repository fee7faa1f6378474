package app.customer.order

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine to collect customers
 */
suspend fun SelectCustomerFragment.collectCustomersCoroutine(query: String) = coroutineScope {
    // Pages hold ten customers; each call builds a new pager for query, cached in the scope of
    // this collecting coroutine.
    Pager(
        config = PagingConfig(
            pageSize = 10, initialLoadSize = 10
        ),
        pagingSourceFactory = CustomerPagerFactory(getViewModelOf(), query)
    )
        .flow
        .cachedIn(this)
        .collectLatest {
            // collectLatest cancels an unfinished submitData when newer paging data arrives.
            getCustomerAdapterOf().submitData(it)
        }
}
