/*
 * Runs an add request for one customer through the view model's repository as a coroutine body,
 * and posts the request's result to mutableCustomer for observers to pick up.
 */
package app.customer.ui

import app.repository.AddCustomerJob
import com.fentadex.woocommerceapp.model.customer.Customer
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

class AddCustomerCoroutine(
    private val viewModel: CustomerViewModel,
    private val customer: Customer
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableCustomer.postValue(
            ViewUtils.runRequest(AddCustomerJob(viewModel.repository, customer))
        )
    }
}
