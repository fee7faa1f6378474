package app.customer.ui

import app.repository.DeleteCustomerJob
import d1.i.a.c.d0.g

class DeleteCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        // postValue allows an off-main-thread call. Observers may see only the latest posted
        // result.
        viewModel.mutableDeleteResult.postValue(
            g.m2(DeleteCustomerJob(viewModel.repository, customerId))
        )
    }
}
