/*
 * Runs a FetchCustomers request for one customer id through the view model's repository and posts
 * the result to mutableSaveResult, so observers of that value receive it.
 */
package app.customer.ui

import app.repository.FetchCustomers
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

class FetchCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customerId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableSaveResult.postValue(
            ViewUtils.runRequest(FetchCustomers(viewModel.repository, customerId))
        )
    }
}
