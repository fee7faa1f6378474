/*
 * Requests sales totals for the span from one month ago up to today and posts the result to
 * monthlySalesTotals.
 */
package app.report.viewmodel

import app.repository.FetchSalesTotalsContinuation
import app.util.ViewUtils
import java.util.Calendar

suspend fun fetchSalesRange(viewModel: ReportsViewModel) {
    // Range runs from one month ago until today, dates as year-month-day
    val calendar = Calendar.getInstance()
    // Calendar.MONTH counts from zero, so March reads as 2 and the +1 turns it into 3 before
    // padTwoDigits formats it.
    val endDate = "${calendar[Calendar.YEAR]}-${ReportsViewModel.padTwoDigits(viewModel, calendar[Calendar.MONTH] + 1)}-${
        ReportsViewModel.padTwoDigits(viewModel, calendar[Calendar.DAY_OF_MONTH])
    }"
    // Calendar.add also rolls the year back and clamps the day, so 15 January gives 15 December of
    // the year before, and 31 March gives the last day of February.
    calendar.add(Calendar.MONTH, -1)

    val startDate = "${calendar[Calendar.YEAR]}-${ReportsViewModel.padTwoDigits(viewModel, calendar[Calendar.MONTH] + 1)}-${
        ReportsViewModel.padTwoDigits(viewModel, calendar[Calendar.DAY_OF_MONTH])
    }"
    viewModel.monthlySalesTotals.postValue(
        ViewUtils.runRequest(
            FetchSalesTotalsContinuation(
                viewModel.repository,
                startDate,
                endDate,
                null
            )
        )
    )
}

/** Runs [fetchSalesRange] for the view model, as SalesReportFragment starts it. */
class FetchSalesRangeCoroutine(private val viewModel: ReportsViewModel) {
    suspend operator fun invoke() = fetchSalesRange(viewModel)
}
