package app.customer.ui

import app.repository.FetchCustomers
import d1.i.a.c.d0.g

class FetchCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        // Observers of mutableSaveResult receive this fetch's result through postValue.
        viewModel.mutableSaveResult.postValue(
            g.m2(FetchCustomers(viewModel.repository, customerId))
        )
    }
}
