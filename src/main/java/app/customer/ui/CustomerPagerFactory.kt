/*
 * Builds a new customer paging source on each call by pairing the view model's mutableCustomers
 * with a FetchCustomersCoroutine that holds this factory.
 */
package app.customer.ui

import app.base.ui.GeneralDataSource as GeneralPagingSource
import com.fentadex.woocommerceapp.model.customer.Customer

class CustomerPagerFactory(val viewModel: CustomerViewModel) : () -> GeneralPagingSource<Customer> {
    override fun invoke(): GeneralPagingSource<Customer> {
        return GeneralPagingSource(viewModel.mutableCustomers, FetchCustomersCoroutine(this))
    }
}
