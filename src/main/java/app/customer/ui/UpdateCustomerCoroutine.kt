/*
 * Runs updateCustomer through runRequest and posts the response to mutableUpdateResult; postValue
 * allows calling off the main thread.
 */
package app.customer.ui

import app.repository.updateCustomer
import app.util.runRequest
import com.fentadex.woocommerceapp.model.customer.Customer

internal suspend fun CustomerViewModel.updateCustomerCoroutine(
    customerId: Int,
    customer: Customer
) {

    this.mutableUpdateResult.postValue(
            runRequest { updateCustomer(repository, customerId, customer) }
    )
}
