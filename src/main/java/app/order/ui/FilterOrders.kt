/*
 * Runs a paged order search for a query and feeds each page set into the list activity's adapter.
 */
package app.order.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun filterOrders(activity: OrderListActivity, query: String) {
    val searchViewModel = activity.viewModel
    // Requests pages of 10 items with an initial load of 10. cachedIn keeps the loaded pages alive
    // for the lifetime of the view model's scope.
    Pager(
        config = PagingConfig(10, initialLoadSize = 10),
        pagingSourceFactory = SearchPagerFactory(searchViewModel, query)
    ).flow.cachedIn(searchViewModel.viewModelScope).collectLatest {
        activity.orderAdapter.submitData(it)
    }
}
