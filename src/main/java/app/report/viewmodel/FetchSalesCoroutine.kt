package app.report.viewmodel

suspend fun fetchSales(viewModel: ReportsViewModel) {
    // A null period, unlike the "week" and "year" calls, fills dailySalesTotals.
    viewModel.dailySalesTotals.postValue(viewModel.repository.fetchSalesTotals(null))
}

/** Runs [fetchSales] for the view model, as SalesReportFragment starts it. */
class FetchSalesCoroutine(private val viewModel: ReportsViewModel) {
    suspend operator fun invoke() = fetchSales(viewModel)
}
