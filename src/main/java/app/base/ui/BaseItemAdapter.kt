/*
 * Base list adapter over an in-memory ArrayList that inflates the same layout for every row and
 * leaves binding to subclasses through bindItem. Callers change data through replaceItems or
 * removeItem, and each of these notifies RecyclerView of the change.
 */
package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<T : Any>(val context: Context, val layoutId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<T>()
    private val boundHolders = ArrayList<ItemViewHolder<T>>()

    private fun count() = items.size

    @Suppress("UNCHECKED_CAST")
    private fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<T>).apply {
            // Every bind appends the holder, so a recycled holder is added again each time it is
            // rebound.
            boundHolders.add(this)
            bindItem(this, position, items[position])
        }
    }

    fun isEmpty() = items.size == 0
    fun removeItem(item: T) {
        // The index is taken before removal because notifyItemRemoved needs the item's old
        // position.
        val index = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(index)
    }

    fun replaceItems(new: List<T>) {
        this.items.clear()
        this.items.addAll(new)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ItemViewHolder<T>(inflater.inflate(layoutId, parent, false))
    }

    abstract fun bindItem(holder: ItemViewHolder<T>, position: Int, item: T)

    override fun getItemCount(): Int = count()
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder, position)

}
