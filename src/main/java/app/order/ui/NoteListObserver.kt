package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import app.util.ViewUtils
import app.di.ViewIds

internal class NoteListObserver(private val observer: OrderNotesObserver<*>) : (List<Any>?) -> Unit {
    override fun invoke(notes: List<Any>?) {
        // Items are replaced only for a non-empty list; on null or empty the previous notes stay
        // in the adapter.
        if (!notes.isNullOrEmpty()) {
            observer.activity.noteAdapter?.replaceItems(notes)
            observer.activity.findViewById<RecyclerView>(ViewIds.rvOrderNotes)?.let { ViewUtils.fadeIn(it) }
            observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData)?.let { ViewUtils.hide(it) }
        } else
            ViewUtils.show(observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData))
    }
}
