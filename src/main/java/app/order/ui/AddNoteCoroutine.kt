/*
 * Adds a note to an order by running the repository call on Dispatchers.IO, then posts the
 * response to noteData, which noteResult exposes.
 */
package app.order.ui

import androidx.lifecycle.viewModelScope
import app.repository.createOrderNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun OrderViewModel.addNote(orderId: Int, note: String, shouldEmail: Boolean) {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            repository.createOrderNote(note, shouldEmail, orderId)
        }
        noteData.postValue(result)
    }
}
