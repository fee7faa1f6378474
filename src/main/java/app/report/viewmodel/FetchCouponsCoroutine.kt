/*
 * Runs the coupon totals request through ViewUtils.runRequest and posts the result to
 * yearlyReportTotals, and the class makes this a suspend block whose CoroutineScope argument goes
 * unused.
 */
package app.report.viewmodel

import app.repository.CouponsTotalsCoroutine
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

suspend fun fetchCoupons(viewModel: ReportsViewModel) {
    viewModel.yearlyReportTotals.postValue(ViewUtils.runRequest(CouponsTotalsCoroutine(viewModel.repository)))
}

/** The coroutine block that runs [fetchCoupons] for the view model. */
class FetchCouponsCoroutine(private val viewModel: ReportsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchCoupons(viewModel)
}
