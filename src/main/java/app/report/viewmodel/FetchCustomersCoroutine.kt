/*
 * Runs the customer totals request through ViewUtils.runRequest and posts the result to
 * dailyReportTotals.
 */
package app.report.viewmodel

import app.repository.FetchCustomersTotalsContinuation
import app.util.ViewUtils

suspend fun fetchCustomers(viewModel: ReportsViewModel) {
    viewModel.dailyReportTotals.postValue(ViewUtils.runRequest(FetchCustomersTotalsContinuation(viewModel.repository)))
}
