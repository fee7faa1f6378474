package app.report.viewmodel

suspend fun fetchSalesYear(viewModel: ReportsViewModel) {
    // The "year" period fills yearlySalesTotals, unlike the null and "week" calls.
    viewModel.yearlySalesTotals.postValue(viewModel.repository.fetchSalesTotals("year"))
}

/** Runs [fetchSalesYear] for the view model, as SalesReportFragment starts it. */
class FetchSalesYearCoroutine(private val viewModel: ReportsViewModel) {
    suspend operator fun invoke() = fetchSalesYear(viewModel)
}
