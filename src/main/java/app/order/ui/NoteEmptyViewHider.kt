/*
 * Error callback for OrderNotesObserver: any NetworkError, whatever its content, makes the
 * no-notes text view visible.
 */
package app.order.ui

import androidx.appcompat.widget.AppCompatTextView
import api.response.NetworkError
import app.di.ViewIds
import app.util.ViewUtils

internal class NoteEmptyViewHider(private val observer: OrderNotesObserver<*>) : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        ViewUtils.show(observer.activity.findViewById<AppCompatTextView>(ViewIds.tvOrderNoteNoData))
    }
}
