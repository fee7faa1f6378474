/*
 * Reacts to each order response it receives. Once a result has arrived, it hides the loading
 * indicator and shows the buttons. It then passes the response to handleResponse with success,
 * error and retry callbacks, and each callback holds this observer so it can reach the activity.
 */
package app.customer.order

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import app.util.hide
import app.util.show as visible
import kotlinx.android.synthetic.main.activity_add_order.avl
import kotlinx.android.synthetic.main.activity_add_order.layoutButtons
import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity

class OrderResponseObserver<T>(val activity: AddOrderActivity): Observer<T> {
    override fun onChanged(value: T) {
        @Suppress("UNCHECKED_CAST")
        value as NetworkResponse<Any?>
        if (value.hasResult()) {
            activity.avl.hide()
            activity.layoutButtons.visible()
        }

        activity.handleResponse(
            value,
            false,
            onSuccess = OrderResultCallback<Any?>(this),
            onError = NetworkErrorHandler(this),
            onRetry = RetryOrderAction(this)
        )
    }
}
