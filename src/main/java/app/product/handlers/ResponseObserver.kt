/*
 * Observes product save responses on the add-product screen and hands each one to the activity's
 * shared response handling.
 */
package app.product.handlers

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.product.AddProductActivity
import api.response.NetworkResponse
import app.util.find
import app.util.handleResponse
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.model.products.Product

internal class ResponseObserver<T>(val activity: AddProductActivity) :
    Observer<NetworkResponse<Product>> {
    /**
     * Once a response has a result, the spinner gives way to the button row; handleResponse then
     * sends success to FinishWithProductResult and retry to ReloadAction, both given this observer
     * to reach the activity.
     */
    override fun onChanged(response: NetworkResponse<Product>) {
        if (response.hasResult()) {
            activity.find<AVLoadingIndicatorView>(R.id.avl).hide()
            activity.find<LinearLayout>(R.id.layoutButtons).show()
        }
        activity.handleResponse(
            response,
            onSuccess = FinishWithProductResult(this),
            onRetry = ReloadAction(this)
        )
    }
}
