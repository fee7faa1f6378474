/*
 * Binds order notes into item rows, showing each one's visibility and author, its HTML-rendered
 * text and its creation time.
 */
package app.order.ui

import android.content.Context
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.OrderNote
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import app.util.ViewUtils

class OrderNoteAdapter(context: Context) : BaseItemAdapter<OrderNote>(context, R.layout.item_order_note) {
    override fun bindItem(itemViewHolder: ItemViewHolder<OrderNote>, position: Int, item: OrderNote) {
        itemViewHolder.itemView.apply {
            // Only publicNote exactly true is labelled Customer. Both false and null count as
            // Private.
            val type = if (item.publicNote == true) "Customer" else "Private"
            findViewById<AppCompatTextView>(ViewIds.tvAuthor)?.text = "($type) ${item.author}"
            // If Html.fromHtml throws, the raw note is passed to textOrDash instead.
            findViewById<AppCompatTextView>(ViewIds.tvNote)?.text = try {
                // The single-argument Html.fromHtml renders the note's markup into styled text.
                Html.fromHtml(item.note)
            } catch (e: Exception) {
                ViewUtils.textOrDash(item.note, "")
            }
            findViewById<AppCompatTextView>(ViewIds.tvDate)
                ?.text = item.dateCreated?.split("T")?.run { "${this[0]} ${this[1]}" } ?: "-"
        }
    }
}
