/*
 * Handles the draft dialog's product save result: it hides the loading indicator once a result
 * arrives, then lets handleResponse process the response with a callback that dismisses the dialog
 * and notifies the listener.
 */
package app.product.category

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse
import app.util.hide as hideView
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.products.Product

class DraftResponseObserver(private val dialog: DraftDialog) : Observer<NetworkResponse<Product>> {
    override fun onChanged(it: NetworkResponse<Product>) {
        if (it.hasResult()) {
            dialog.view?.findViewById<AVLoadingIndicatorView>(ViewIds.avl)?.hideView()
        }

        dialog.handleResponse(it, false, {
            dialog.dismiss()
            dialog.listener?.onSaved()
        })
    }
}
