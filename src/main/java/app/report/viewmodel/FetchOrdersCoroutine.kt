/*
 * Runs the order totals request through ViewUtils.runRequest and posts the result to
 * weeklyReportTotals.
 */
package app.report.viewmodel

import app.repository.FetchOrdersTotalsContinuation
import app.util.ViewUtils

suspend fun fetchOrders(viewModel: ReportsViewModel) {
    viewModel.weeklyReportTotals.postValue(ViewUtils.runRequest(FetchOrdersTotalsContinuation(viewModel.repository)))
}
