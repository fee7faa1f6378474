package app.customer.order

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity

class OrderResponseObserver<T>(val activity: AddOrderActivity): Observer<T> {
    override fun onChanged(value: T) {
        // Throws ClassCastException if an emitted value is not a NetworkResponse.
        value as NetworkResponse<*>
        // The progress view stays until a response carries a result.
        if (value.hasResult()) {
            activity.avl.hide()
            activity.layoutButtons.visible()
        }

        activity.handleResponse(
            value,
            false,
            successCallback = OrderResultCallback<Any?>(this),
            errorCallback = NetworkErrorHandler(this),
            onExit = RetryOrderAction(this)
        )
    }
}
