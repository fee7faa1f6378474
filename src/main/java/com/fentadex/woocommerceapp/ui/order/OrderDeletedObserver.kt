package com.fentadex.woocommerceapp.ui.order

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.order.Order

/** The answer to the menu's delete: the dialog closes, and a deleted order closes the screen with an OK result. */
class OrderDeletedObserver(private val activity: OrderActivity) : Observer<NetworkResponse<Order>> {
    override fun onChanged(response: NetworkResponse<Order>) {
        if (response.hasResult()) activity.deleteDialog?.dismiss()
        activity.handleResponse(response, onSuccess = {
            activity.setOrderResult()
            activity.finish()
        })
    }
}
