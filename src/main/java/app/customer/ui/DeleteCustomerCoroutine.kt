/*
 * Runs a delete request for one customer id through the view model's repository as a coroutine
 * body, and posts the request's result to mutableDeleteResult.
 */
package app.customer.ui

import app.repository.DeleteCustomerJob
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

class DeleteCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableDeleteResult.postValue(
            ViewUtils.runRequest(DeleteCustomerJob(viewModel.repository, customerId))
        )
    }
}
