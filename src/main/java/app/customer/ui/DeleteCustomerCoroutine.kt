package app.customer.ui

import app.repository.DeleteCustomerJob
import app.util.ViewUtils

class DeleteCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        // postValue allows an off-main-thread call. Observers may see only the latest posted
        // result.
        viewModel.mutableDeleteResult.postValue(
            ViewUtils.runRequest(DeleteCustomerJob(viewModel.repository, customerId))
        )
    }
}
