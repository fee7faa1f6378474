/*
 * Runs the review totals request through ViewUtils.runRequest and posts the result to
 * monthlyReportTotals, and the class adapts this to a suspend (CoroutineScope) -> Unit block that
 * ignores its scope.
 */
package app.report.viewmodel

import app.repository.FetchReviewsTotalsContinuation
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

suspend fun fetchReviews(viewModel: ReportsViewModel) {
    viewModel.monthlyReportTotals.postValue(ViewUtils.runRequest(FetchReviewsTotalsContinuation(viewModel.repository)))
}

/** The coroutine block that runs [fetchReviews] for the view model. */
class FetchReviewsCoroutine(private val viewModel: ReportsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchReviews(viewModel)
}
