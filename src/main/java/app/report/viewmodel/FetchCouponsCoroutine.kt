package app.report.viewmodel

import app.repository.CouponsTotalsCoroutine
import app.util.ViewUtils

suspend fun fetchCoupons(viewModel: ReportsViewModel) {
    // Coupon totals are posted to yearlyReportTotals; postValue works from any thread.
    viewModel.yearlyReportTotals.postValue(ViewUtils.m2(CouponsTotalsCoroutine(viewModel.repository, null)))
}
