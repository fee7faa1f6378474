package app.customer.ui

import app.repository.GetCustomersJob
import d1.i.a.c.d0.g

class FetchCustomersCoroutine(private val pagerFactory: CustomerPagerFactory) {
    /**
     * Page and size are forwarded unchanged. The result is returned untyped.
     */
    suspend operator fun invoke(page: Int, size: Int): Any? {
        return g.m2(
            GetCustomersJob(pagerFactory.viewModel.repository, page, size)
        )
    }
}
