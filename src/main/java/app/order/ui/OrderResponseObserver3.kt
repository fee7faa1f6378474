package app.order.ui

import androidx.lifecycle.Observer
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import api.response.NetworkResponse
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.order.OrderActivity

class OrderResponseObserver3<T>(val activity: OrderActivity) : Observer<T> {

    public override fun onChanged(value: T) {
        val response = value as NetworkResponse<Any>
        if (response.hasResult()) {

            // Only when a result is present is the add button updated through the sheet and the
            // sheet then dismissed.
            activity.addNoteSheet?.let { sheet ->
                sheet.getCachedView(ViewIds.btnAdd)?.let { button ->
                    button as CircularProgressButton
                    button.i(ButtonBackgroundUpdater(sheet))
                }
            }
            activity.addNoteSheet?.dismiss()

        }

        // This runs for every emission, with or without a result, so failures also go to
        // ErrorSnackbarHandler2.
        activity.handleResponse(response, false, NoteAddedHandler(this), ErrorSnackbarHandler2(this))
    }
}
