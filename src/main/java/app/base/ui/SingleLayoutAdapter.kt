/*
 * Paging adapter for lists whose rows all share one layout: every position reports view type 0,
 * and each holder is a plain ItemViewHolder inflated from layoutId, leaving only binding to
 * subclasses.
 */
package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class SingleLayoutAdapter<T: Any>(context: Context, diffCallback: DiffUtil.ItemCallback<T>, private val layoutId: Int)
    : PagedMultiViewAdapter<T, ItemViewHolder<T>>(context, diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ItemViewHolder<T>(inflater.inflate(layoutId, parent, false))
    }

    override fun getItemViewType(position: Int): Int = 0

}
