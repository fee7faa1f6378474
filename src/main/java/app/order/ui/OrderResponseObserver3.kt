/*
 * Handles the response to adding an order note. When it has a result, the add button on the note
 * sheet reverts its progress animation and the sheet is dismissed. Every response, with or without
 * a result, then goes to handleResponse with a note-added handler and an error snackbar handler.
 */
package app.order.ui

import androidx.lifecycle.Observer
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.order.OrderNote
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.order.OrderActivity

class OrderResponseObserver3<T>(val activity: OrderActivity) : Observer<T> {

    public override fun onChanged(value: T) {
        @Suppress("UNCHECKED_CAST")
        val response = value as NetworkResponse<OrderNote?>
        if (response.hasResult()) {

            activity.noteDialog?.let { sheet ->
                sheet.getCachedView(ViewIds.btnAdd)?.let { button ->
                    button as CircularProgressButton
                    button.revertAnimation(ButtonBackgroundUpdater(sheet))
                }
            }
            // Dismiss runs only while the sheet is added, so a sheet that is not attached is left
            // alone.
            activity.noteDialog?.takeIf { it.isAdded }?.dismiss()

        }

        activity.handleResponse(response, false, NoteAddedHandler(this), ErrorSnackbarHandler2(this))
    }
}
