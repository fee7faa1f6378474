package app.order.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.order.OrderActivity

/**
 * The answer to a status change in OrderActivity: the status sheet closes, the order shows its new status, and the
 * screen's result carries it.
 */
class OrderResponseObserver(val activity: OrderActivity) : Observer<NetworkResponse<Order>> {
    override fun onChanged(response: NetworkResponse<Order>) {
        if (response.hasResult()) activity.statusDialog?.let { sheet ->
            sheet.view?.findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.revertAnimation(UpdateButtonBackground(sheet))
            if (sheet.isAdded) sheet.dismiss()
        }
        activity.handleResponse(response, onSuccess = {
            OrderInfoBinder(this)(it)
            // The list that opened the order shows the change when it gets this result.
            activity.setOrderResult()
        })
    }
}
