/*
 * Clears the product list by giving the paging adapter an empty PagingData; submitData suspends,
 * so callers need a coroutine.
 */
package app.product.handlers

import androidx.paging.PagingData
import com.fentadex.woocommerceapp.ui.product.ProductListActivity

internal class EmptyAdapterSubmitter(private val activity: ProductListActivity) {
    suspend fun submitEmpty() {
        activity.pagingAdapter.submitData(PagingData.empty())
    }
}
