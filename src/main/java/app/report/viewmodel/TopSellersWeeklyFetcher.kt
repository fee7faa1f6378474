/*
 * Fetches top sellers for the "week" period and posts the response to _weeklyTopSellers.
 */
package app.report.viewmodel

class TopSellersWeeklyFetcher(private val viewModel: ReportsViewModel) {

    suspend operator fun invoke() {

        viewModel._weeklyTopSellers
            .postValue(viewModel.repository.fetchTopSellers("week"))
    }
}
