/*
 * Watches update responses for EditDescriptionActivity: with a result, restoreSaveButton is called
 * on btnUpdate, then the response goes to handleResponse with success and retry handlers built
 * from this observer.
 */
package app.product.edit.sheet

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import app.util.stopLoading as restoreSaveButton
import com.fentadex.woocommerceapp.model.products.Product
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.product.edit.EditDescriptionActivity

class DescriptionStateObserver(val activity: EditDescriptionActivity) : Observer<NetworkResponse<*>> {
    override fun onChanged(response: NetworkResponse<*>?) {
        response?.let {
            if (it.hasResult()) activity.findViewById<CircularProgressButton>(R.id.btnUpdate)?.restoreSaveButton(activity)

            @Suppress("UNCHECKED_CAST")
            activity.handleResponse(
                it as NetworkResponse<Product>, onSuccess = ProductResultHandler(this),
                onRetry = ActivitySaveAction(this)
            )

            // Posting null keeps the last response from being handled again when the LiveData
            // redelivers its value, since null values are skipped by the let above.
            activity.viewModel.updateResult.postValue(null)
        }
    }

}
