package app.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.util.launchInScope
import app.repository.WebServiceRepository
import com.fentadex.woocommerceapp.model.order.Order

/**
 * A [ViewModel] dedicated to the order details and management. It holds a live-data object to which the update result
 * from a [UpdateOrderLambda] is delivered.
 */
class OrderCrudViewModel(val repository: WebServiceRepository) : ViewModel() {
    /**
     * Holds the result of updating an order.
     */
    val updateResult = MutableLiveData<NetworkResponse<Order>?>()

    /** Sends the changed part of the order (the edit sheets' billing or shipping) to the shop. */
    fun updateOrder(id: Int, order: Order) = launchInScope { UpdateOrderLambda(this@OrderCrudViewModel, id, order)() }
}
