/*
 * Applies the result of adding an order note. It clears the note sheet's input, then appends the
 * returned note to the notes list and swaps the empty-state text for the list.
 */
package app.order.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.model.order.OrderNote
import app.di.ViewIds
import app.util.ViewUtils

internal class NoteAddedHandler(private val observer: OrderResponseObserver3<*>) : (OrderNote?) -> Unit {
    override fun invoke(note: OrderNote?) {
        // The text field and private switch are reset even when note is null. If the sheet or its
        // view is absent, this step does nothing.
        observer.activity.noteDialog?.apply {
            view?.findViewById<TextInputEditText>(ViewIds.etNote)?.setText("")
            view?.findViewById<SwitchCompat>(ViewIds.switchPrivate)?.isChecked = false
        }

        if (note != null) {
            observer.activity.notesAdapter?.apply {
                items.add(note)
                // The index is read after add, so 3 existing items become 4 and position 3 is
                // reported as inserted.
                notifyItemInserted(items.size - 1)
            }

            observer.activity.findViewById<RecyclerView>(ViewIds.rvOrderNotes)?.let { ViewUtils.fadeIn(it) }
            ViewUtils.hide(observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData))
        }
    }
}
