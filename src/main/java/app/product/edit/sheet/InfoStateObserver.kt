/*
 * Watches update responses for a BaseEditBottomSheet: with a result, its save button reverts its
 * animation, handleResponse runs with success and retry handlers and a network-error toast, and
 * updateResult is reset to null.
 */
package app.product.edit.sheet

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import app.util.toast as showToast
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product

class InfoStateObserver(val sheet: BaseEditBottomSheet) : Observer<NetworkResponse<*>> {

    override fun onChanged(response: NetworkResponse<*>?) {
        response?.let {

            if (it.hasResult()) {
                sheet.getSaveButton()?.revertAnimation(SaveButtonBackgroundAction(sheet))
            }

            // The cast is unchecked under type erasure, so it never throws at this point.
            @Suppress("UNCHECKED_CAST")
            sheet.requireContext().handleResponse(it as NetworkResponse<Product>, onSuccess = ProductSavedHandler(this), onError = { sheet.showToast(sheet.getString(R.string.general_network_error)) }, onRetry = SubmitAction(this))
            sheet.getViewModel().updateResult.postValue(null)
        }
    }

}
