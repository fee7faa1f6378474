package app.order.ui

import androidx.lifecycle.Observer
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.order.Order

internal class OrderResponseObserver2<T : Order>(val activity: OrderActivity) : Observer<NetworkResponse<T>> {
    override fun onChanged(response: NetworkResponse<T>) {
        // The loading indicator goes to hide only when the response has a result; handleResponse runs for
        // every response.
        if (response.hasResult())
            ViewUtils.hide(activity.findViewById<AVLoadingIndicatorView>(ViewIds.avlOrder))

        ViewUtils.handleResponse(
            activity, response,
            false,
            OrderUpdateHandler(this),
            null,
            OrderRefreshAction(this))
    }
}
