package app.customer.ui

import app.repository.FetchCustomers
import app.util.ViewUtils

class FetchCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        // Observers of mutableSaveResult receive this fetch's result through postValue.
        viewModel.mutableSaveResult.postValue(
            ViewUtils.runRequest(FetchCustomers(viewModel.repository, customerId))
        )
    }
}
