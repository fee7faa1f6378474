/*
 * Fetches top sellers for the "month" period and posts the response to _monthlyTopSellers.
 */
package app.report.viewmodel

class TopSellersMonthlyFetcher(private val viewModel: ReportsViewModel) {

    suspend operator fun invoke() {

        viewModel._monthlyTopSellers
            .postValue(viewModel.repository.fetchTopSellers("month"))
    }
}
