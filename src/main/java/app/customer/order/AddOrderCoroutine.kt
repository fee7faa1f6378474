/*
 * Sends the view model's current order through the order repository and publishes the response to
 * observers.
 */
package app.customer.order

import app.repository.CreateOrderContinuation
import app.util.runRequest as withContext

/**
 * Coroutine to create order
 */
suspend fun AddOrderViewModel.addOrderCoroutine() {
    val response = withContext(CreateOrderContinuation(orderRepository, order, null))
    // postValue lets this run off the main thread.
    mutableOrderResult.postValue(response)
}
