/*
 * Feeds the product list adapter from a pager with ten items per page, whose pages come from a
 * source factory built from the view model and the search query.
 */
package app.product.handlers

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fentadex.woocommerceapp.ui.product.ProductListActivity
import kotlinx.coroutines.flow.collectLatest

internal class ProductFilterCollector(
    private val activity: ProductListActivity,
    private val query: String
) {
    /**
     * Suspends for as long as collection runs; cachedIn keeps loaded pages in the view model's
     * scope, and collectLatest drops an unfinished submit once newer PagingData arrives.
     */
    suspend fun collect() {
        activity.productViewModel.let { viewModel ->
            Pager(PagingConfig(pageSize = 10), pagingSourceFactory = ProductPagingFlowFactory(viewModel, query))
                .flow
                .cachedIn(viewModel.viewModelScope)
                .collectLatest { activity.pagingAdapter.submitData(it) }
        }
    }
}
