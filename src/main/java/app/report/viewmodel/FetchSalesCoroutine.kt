package app.report.viewmodel

suspend fun fetchSales(viewModel: ReportsViewModel) {
    // A null period, unlike the "week" and "year" calls, fills dailySalesTotals.
    viewModel.dailySalesTotals.postValue(viewModel.repository.fetchSalesTotals(null))
}
