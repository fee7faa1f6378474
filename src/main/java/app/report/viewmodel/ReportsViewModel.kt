/*
 * Holds report state as twelve LiveData pairs: report totals, top sellers and sales totals, each
 * for day, week, month and year. Each pair has a mutable backing field and a read-only ...Live
 * getter that returns the same object. Screens observe the ...Live getters. Fetch helpers fill the
 * mutable side, either through the unprefixed getters near the end or, for weekly, monthly and
 * yearly top sellers, through backing fields left public. Each fetch method starts one coroutine
 * that hands this ViewModel to a fetcher.
 */
package app.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.AccountRepository
import app.repository.ReportsRepository
import app.util.launchInScope
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.report.ReportTotal
import com.fentadex.woocommerceapp.model.report.SalesTotal
import com.fentadex.woocommerceapp.model.report.TopSellers

class ReportsViewModel(
        val repository: ReportsRepository,
        accountRepository: AccountRepository) : ViewModel() {

    /**
     * Report Total Data Sources
     */

    //---------------------------Daily------------------------------------

    val accountLiveData = MutableLiveData<Account>()

    private val _dailyReportTotals: MutableLiveData<NetworkResponse<List<ReportTotal>>> =
            MutableLiveData()

    /**
     * Returns the same object as the backing field, typed as LiveData, so holders of this getter
     * see no postValue or setValue.
     */
    val dailyReportTotalsLive: LiveData<NetworkResponse<List<ReportTotal>>>
        get() = _dailyReportTotals

    //------------------------------Weekly----------------------------------------

    private val _weeklyReportTotals: MutableLiveData<NetworkResponse<List<ReportTotal>>> =
            MutableLiveData()

    val weeklyReportTotalsLive: LiveData<NetworkResponse<List<ReportTotal>>>
        get() = _weeklyReportTotals

    //------------------------------Monthly--------------------------------------------

    private val _monthlyReportTotals: MutableLiveData<NetworkResponse<List<ReportTotal>>> =
            MutableLiveData()

    val monthlyReportTotalsLive: LiveData<NetworkResponse<List<ReportTotal>>>
        get() = _monthlyReportTotals

    //------------------------------Yearly--------------------------------------

    private val _yearlyReportTotals: MutableLiveData<NetworkResponse<List<ReportTotal>>> =
            MutableLiveData()

    val yearlyReportTotalsLive: LiveData<NetworkResponse<List<ReportTotal>>>
        get() = _yearlyReportTotals


    /**
     * Report TopSeller Data Sources
     */

    //---------------------------Daily------------------------------------

    private val _dailyTopSellers: MutableLiveData<NetworkResponse<List<TopSellers>>> =
            MutableLiveData()

    val dailyTopSellersLive: LiveData<NetworkResponse<List<TopSellers>>>
        get() = _dailyTopSellers

    //------------------------------Weekly----------------------------------------

    val _weeklyTopSellers: MutableLiveData<NetworkResponse<List<TopSellers>>> =
            MutableLiveData()

    /**
     * The backing field above has no private modifier, so TopSellersWeeklyFetcher posts into it
     * directly. The monthly and yearly top-seller fields work the same way.
     */
    val weeklyTopSellersLive: LiveData<NetworkResponse<List<TopSellers>>>
        get() = _weeklyTopSellers

    //------------------------------Monthly---------------------------------------

    val _monthlyTopSellers: MutableLiveData<NetworkResponse<List<TopSellers>>> =
            MutableLiveData()

    val monthlyTopSellersLive: LiveData<NetworkResponse<List<TopSellers>>>
        get() = _monthlyTopSellers

    //------------------------------Yearly---------------------------------------

    val _yearlyTopSellers: MutableLiveData<NetworkResponse<List<TopSellers>>> =
            MutableLiveData()

    val yearlyTopSellersLive: LiveData<NetworkResponse<List<TopSellers>>>
        get() = _yearlyTopSellers


    /**
     * Total Sales Report Data Sources
     */

    //---------------------------Daily------------------------------------

    private val _dailySalesTotals: MutableLiveData<NetworkResponse<List<SalesTotal>>> =
            MutableLiveData()

    /**
     * SalesReportFragment observes this getter together with the weekly, monthly and yearly sales
     * totals below.
     */
    val dailySalesTotalsLive: LiveData<NetworkResponse<List<SalesTotal>>>
        get() = _dailySalesTotals

    private val _weeklySalesTotals: MutableLiveData<NetworkResponse<List<SalesTotal>>> =
            MutableLiveData()

    val weeklySalesTotalsLive: LiveData<NetworkResponse<List<SalesTotal>>>
        get() = _weeklySalesTotals

    private val _monthlySalesTotals: MutableLiveData<NetworkResponse<List<SalesTotal>>> =
            MutableLiveData()

    val monthlySalesTotalsLive: LiveData<NetworkResponse<List<SalesTotal>>>
        get() = _monthlySalesTotals

    private val _yearlySalesTotals: MutableLiveData<NetworkResponse<List<SalesTotal>>> =
            MutableLiveData()

    val yearlySalesTotalsLive: LiveData<NetworkResponse<List<SalesTotal>>>
        get() = _yearlySalesTotals

    /**
     * Pads a single-digit number with a leading zero, e.g. 5 becomes "05"
     */
    private fun padTwoDigits(n: Int): String {
        // Values of 10 or more pass through unchanged, so 12 stays "12"; only values below 10 get
        // the leading zero.
        return if (n < 10) "0$n" else n.toString()
    }

    /** The fetches post into these. */
    val dailyReportTotals get() = _dailyReportTotals
    val weeklyReportTotals get() = _weeklyReportTotals
    val monthlyReportTotals get() = _monthlyReportTotals
    val yearlyReportTotals get() = _yearlyReportTotals
    val dailyTopSellers get() = _dailyTopSellers
    val dailySalesTotals get() = _dailySalesTotals
    val weeklySalesTotals get() = _weeklySalesTotals
    val monthlySalesTotals get() = _monthlySalesTotals
    val yearlySalesTotals get() = _yearlySalesTotals

    companion object {
        /**
         * A companion object may call the private instance method, so this is the route to
         * padTwoDigits from outside the class: padTwoDigits(vm, 7) returns "07".
         */
        fun padTwoDigits(viewModel: ReportsViewModel, n: Int) = viewModel.padTwoDigits(n)
    }

    /**
     * Each fetch method starts one coroutine through launchInScope and returns its result.
     * this@ReportsViewModel passes the ViewModel rather than the block's own receiver.
     */
    fun fetchCustomersReport() = launchInScope { fetchCustomers(this@ReportsViewModel) }

    fun fetchOrdersStatusReport() = launchInScope { fetchOrders(this@ReportsViewModel) }

    /**
     * Qualified with the package so the call names the top-level fetchTopSellers, not this member
     * of the same name.
     */
    fun fetchTopSellers() = launchInScope { app.report.viewmodel.fetchTopSellers(this@ReportsViewModel) }

    /**
     * Weekly, monthly and yearly top sellers use fetcher objects that post straight into their
     * public backing fields.
     */
    fun fetchTopSellersWeekly() = launchInScope { TopSellersWeeklyFetcher(this@ReportsViewModel)() }

    fun fetchTopSellersMonthly() = launchInScope { TopSellersMonthlyFetcher(this@ReportsViewModel)() }

    fun fetchTopSellersYearly() = launchInScope { TopSellersYearlyFetcher(this@ReportsViewModel)() }

}
