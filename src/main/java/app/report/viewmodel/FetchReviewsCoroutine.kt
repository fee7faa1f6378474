package app.report.viewmodel

import app.repository.FetchReviewsTotalsContinuation
import app.util.ViewUtils

suspend fun fetchReviews(viewModel: ReportsViewModel) {
    // Review totals are posted to monthlyReportTotals; postValue works from any thread.
    viewModel.monthlyReportTotals.postValue(ViewUtils.m2(FetchReviewsTotalsContinuation(viewModel.repository, null)))
}
