package app.order.ui

import app.repository.UpdateOrderCoroutine
import com.fentadex.woocommerceapp.model.order.Order
import app.util.ViewUtils

/**
 * Async callback that updates an order through the provided
 * [OrderCrudViewModel]'s repository and pushes the result to
 * the view model's update live-data.
 */
class UpdateOrderLambda(
    private val viewModel: OrderCrudViewModel,
    private val id: Int,
    private val order: Order
) {
    /**
     * Issues the update request through the view model's repository
     * and posts the resulting [api.response.NetworkResponse] to the result observable.
     */
    suspend operator fun invoke() {
        val response = ViewUtils.runRequest(
            UpdateOrderCoroutine(
                viewModel.repository,
                id,
                order
            )
        )
        // postValue works from whatever thread the coroutine resumes on. If several posts land
        // before the main thread runs, observers see only the latest.
        viewModel.updateResult.postValue(response)
    }
}
