/*
 * Success callback for OrderNotesObserver. It fills the notes adapter and shows the list, or shows
 * the no-notes text when nothing came back.
 */
package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import app.util.ViewUtils
import app.di.ViewIds
import com.fentadex.woocommerceapp.model.order.OrderNote

internal class NoteListObserver(private val observer: OrderNotesObserver<*>) : (List<Any>?) -> Unit {
    override fun invoke(notes: List<Any>?) {
        // A null list and an empty list are treated alike: both only show the no-data text.
        if (!notes.isNullOrEmpty()) {
            // The cast is unchecked and relies on every element being an OrderNote.
            @Suppress("UNCHECKED_CAST")
            observer.activity.notesAdapter?.replaceItems(notes as List<OrderNote>)
            observer.activity.findViewById<RecyclerView>(ViewIds.rvOrderNotes)?.let { ViewUtils.fadeIn(it) }
            observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData)?.let { ViewUtils.hide(it) }
        } else
            ViewUtils.show(observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData))
    }
}
