package app.report.viewmodel

suspend fun fetchSalesWeek(viewModel: ReportsViewModel) {
    // The "week" period fills weeklySalesTotals, unlike the null and "year" calls.
    viewModel.weeklySalesTotals.postValue(viewModel.repository.fetchSalesTotals("week"))
}

/** Runs [fetchSalesWeek] for the view model, as SalesReportFragment starts it. */
class FetchSalesWeekCoroutine(private val viewModel: ReportsViewModel) {
    suspend operator fun invoke() = fetchSalesWeek(viewModel)
}
