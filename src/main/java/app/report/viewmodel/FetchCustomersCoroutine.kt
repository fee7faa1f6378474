package app.report.viewmodel

import app.repository.FetchCustomersTotalsContinuation
import app.util.ViewUtils

suspend fun fetchCustomers(viewModel: ReportsViewModel) {
    // Customer totals are posted to dailyReportTotals; postValue works from any thread.
    viewModel.dailyReportTotals.postValue(ViewUtils.m2(FetchCustomersTotalsContinuation(viewModel.repository, null)))
}
