/*
 * Paging adapter base that lets subclasses choose the holder type V and bind items that may be
 * null, since getItem returns null for placeholders. clear empties the list by submitting empty
 * paging data in the given scope, and isEmpty checks the current item count.
 */
package app.base.ui

import android.content.Context
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PagedMultiViewAdapter<T: Any, V : ItemViewHolder<T>>(
    val context: Context,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Uses LoadingStateAdapter unless another footer is given; the returned ConcatAdapter is what
     * must be set on the RecyclerView.
     */
    fun addLoadStateFooter(adapter: LoadStateAdapter<*> = LoadingStateAdapter(context)) =
        withLoadStateFooter(
            footer = adapter
        )

    fun clear(scope: CoroutineScope) {
        scope.launch {
            this@PagedMultiViewAdapter.submitData(PagingData.empty())
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        holder as ItemViewHolder<T>
        bindItem(holder as V, position, getItem(position))
    }

    abstract fun bindItem(holder: V, position: Int, item: T?)

}
