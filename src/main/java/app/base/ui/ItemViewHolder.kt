/*
 * Plain row holder; T only marks the adapter's item type.
 */
package app.base.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView)
