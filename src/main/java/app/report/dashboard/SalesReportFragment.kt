/*
 * Shows sales charts fed by a ViewModel shared with the hosting activity. onViewCreated attaches
 * one observer per period to that period's sales LiveData and passes this fragment to each
 * observer. It then calls loadData, which starts the four matching fetches, or shows a retry
 * snackbar when the device is offline. The snackbar field holds the snackbar on screen, which is
 * dismissed when it is replaced or when the fragment detaches. The public fields expose state to
 * the observers.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import app.report.viewmodel.FetchSalesCoroutine
import app.report.viewmodel.FetchSalesRangeCoroutine
import app.report.viewmodel.FetchSalesWeekCoroutine
import app.report.viewmodel.FetchSalesYearCoroutine
import app.report.viewmodel.ReportsViewModel
import app.util.ViewUtils
import app.util.launchInScope as launch
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.SalesTotal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SalesReportFragment : Fragment(R.layout.fragment_sales_report) {

    // Shared with the hosting activity
    private val viewModel: ReportsViewModel by sharedViewModel()

    var touchDownX: Float = 0.0f
    var touchDownY: Float = 0.0f
    var lastTouchX: Float = 0.0f
    var lastTouchY: Float = 0.0f
    private var velocityX = 0.0f
    private var velocityY = 0.0f

    /** The largest and the current bar of the yearly chart, as YearlySalesObserver builds it. */
    var maxSales = 0.0f
    var currentSales = 0.0f

    /**
     * Resolved on first read through requireActivity, so the first read must happen while the
     * fragment is attached, or requireActivity throws.
     */
    private val screenHeight by lazy { requireActivity().resources.displayMetrics.heightPixels }
    /**
     * Three quarters of the screen height in whole pixels. Multiplying first means truncation
     * happens only once: 1920 gives 1920*75/100 = 1440, and 1001 gives 75075/100 = 750.
     */
    val chartHeight by lazy { screenHeight.times(75).div(100) }

    private var monthlyScrollX = 0f
    private var yearlyScrollX = 0f

    private var snackbar: SnackbarBuilder? = null;

    private fun loadData() {
        if (ViewUtils.isNetworkAvailable(requireActivity())) {

            with(viewModel) {
                // Each fetch gets its own launch block. this@with passes the viewModel itself
                // rather than any receiver the launch block might supply.
                launch {
                    FetchSalesCoroutine(this@with)()
                }
                launch {
                    FetchSalesWeekCoroutine(this@with)()
                }
                launch {
                    FetchSalesYearCoroutine(this@with)()
                }
                launch {
                    FetchSalesRangeCoroutine(this@with)()
                }
            }
        } else {
            // The retry action calls loadData again, then dismisses the snackbar it came from. If
            // the device is still offline, loadData puts up a fresh snackbar; otherwise it starts
            // the fetches.
            val newSnackbar = ViewUtils.retrySnackbar(
                requireActivity(),
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)) {
                loadData()
                it.dismiss()
            }
            // Dismissing the previous snackbar before storing the new one keeps at most one
            // snackbar from this path in the field and on screen.
            snackbar?.dismiss()
            snackbar = newSnackbar
            newSnackbar.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Keeps [newSnackbar] as the one on screen, dismissing the one before it. */
    fun replaceSnackbar(newSnackbar: SnackbarBuilder) {
        // Unlike loadData, this does not show the new snackbar, so the caller has to show it.
        snackbar?.dismiss()
        snackbar = newSnackbar
    }

    /**
     * Returns null whenever the fragment has no view, which is before onCreateView returns or
     * after onDestroyView.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDetach() {
        super.onDetach()
        snackbar?.dismiss()
        snackbar = null
    }

    var isMonthlyNudgeShown = false
    var isYearlyNudgeShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are tied to viewLifecycleOwner, so they are removed with the view. A
        // recreated view therefore adds no duplicates, and each new observer gets the last value
        // its shared LiveData holds.
        viewModel.dailySalesTotalsLive.observe(
                    viewLifecycleOwner,
                    DailySalesObserver(this)
        )

        viewModel.weeklySalesTotalsLive.observe(
                viewLifecycleOwner,
                WeeklySalesObserver(this))

        viewModel.monthlySalesTotalsLive.observe(
                viewLifecycleOwner,
                SalesResponseObserver(this)
        )

        viewModel.yearlySalesTotalsLive.observe(
                viewLifecycleOwner,
                YearlySalesObserver<SalesTotal>(this))

        loadData()

        requireView().findViewById<HorizontalScrollView>(R.id.hsChartMonthly)?.isHorizontalScrollBarEnabled = false
        requireView().findViewById<HorizontalScrollView>(R.id.hsChartYearly)?.isHorizontalScrollBarEnabled = false

    }
}
