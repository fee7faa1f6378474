package app.customer.ui

import app.repository.GetCustomersJob
import app.util.ViewUtils

class FetchCustomersCoroutine(private val pagerFactory: CustomerPagerFactory) {
    /**
     * Page and size are forwarded unchanged. The result is returned untyped.
     */
    suspend operator fun invoke(page: Int, size: Int): Any? {
        return ViewUtils.runRequest(
            GetCustomersJob(pagerFactory.viewModel.repository, page, size)
        )
    }
}
