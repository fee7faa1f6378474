/*
 * Posts top sellers, fetched with a null argument, to dailyTopSellers.
 */
package app.report.viewmodel

suspend fun fetchTopSellers(viewModel: ReportsViewModel) {
    viewModel.dailyTopSellers.postValue(viewModel.repository.fetchTopSellers(null))
}
