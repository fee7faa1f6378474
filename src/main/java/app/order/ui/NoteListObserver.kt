package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import d1.i.a.c.d0.g
import app.di.ViewIds

internal class NoteListObserver(private val observer: OrderNotesObserver<*>) : (List<Any>?) -> Unit {
    override fun invoke(notes: List<Any>?) {
        // Items are replaced only for a non-empty list; on null or empty the previous notes stay
        // in the adapter.
        if (!notes.isNullOrEmpty()) {
            observer.activity.noteAdapter?.replaceItems(notes)
            observer.activity.findViewById<RecyclerView>(ViewIds.rvOrderNotes)?.let { g.j0(it, 0L, 0L, 3) }
            observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData)?.let { g.L0(it) }
        } else
            g.a3(observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData))
    }
}
