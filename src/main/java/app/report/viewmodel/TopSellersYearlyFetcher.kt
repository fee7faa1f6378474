/*
 * Fetches top sellers for the "year" period and posts the response to _yearlyTopSellers; postValue
 * accepts calls off the main thread.
 */
package app.report.viewmodel

class TopSellersYearlyFetcher(private val viewModel: ReportsViewModel) {

    suspend operator fun invoke() {

        viewModel._yearlyTopSellers
            .postValue(viewModel.repository.fetchTopSellers("year"))

    }
}
