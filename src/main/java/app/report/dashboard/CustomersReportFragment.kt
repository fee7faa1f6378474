/*
 * Shows the customers report as a pie chart. On view creation it observes the shared view model's
 * daily report totals through CustomersReportObserver, then requests the customers report. With no
 * network it hides the loader and offers an indefinite retry snackbar instead. The snackbar field
 * holds at most one snackbar from this class and its helpers, and it is dismissed on detach. The
 * companion functions let the observer's helper classes reload data and draw the chart.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.report.viewmodel.ReportsViewModel
import app.util.hide
import app.util.isNetworkAvailable
import app.util.retrySnackbar as showIndefiniteErrorSnackbar
import app.util.show
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CustomersReportFragment : Fragment(R.layout.fragment_customers_report) {

    /**
     * Obtained through Koin's sharedViewModel, so the view model is scoped to the hosting activity
     * and shared with its other fragments.
     */
    private val viewModel: ReportsViewModel by sharedViewModel()

    /**
     * Holds the currently shown retry snackbar; the old one is dismissed before it is replaced, so
     * retries do not stack.
     */
    var snackbar: SnackbarBuilder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the fetch so the response it triggers is delivered;
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.dailyReportTotalsLive.observe(viewLifecycleOwner, CustomersReportObserver(this))
        fetchReport()
    }

    /**
     * Requests the report when online. Otherwise it hides the loader and shows a snackbar whose
     * retry action shows the loader again and re-enters this method, repeating the network check.
     */
    private fun fetchReport() {
        val activity = requireActivity()
        if (activity.isNetworkAvailable()) {
            viewModel.fetchCustomersReport()
        } else {
            val avlLoading =
                requireView().findViewById<AVLoadingIndicatorView>(R.id.avl_customer_report)
            avlLoading.hide()
            val activity = requireActivity()
            val message = getString(R.string.error_internet_not_available)
            val actionText = getString(R.string.btn_snackbar_retry)
            val snackbarBuilder =
                activity.showIndefiniteErrorSnackbar(message, actionText) {
                    val internalAvlLoading =
                        requireView().findViewById<AVLoadingIndicatorView>(R.id.avl_customer_report)
                    internalAvlLoading.show()
                    fetchReport()
                    it.dismiss()
                }
            // Dismiss the previous snackbar before storing the new one so only the latest stays on
            // screen.
            this.snackbar?.dismiss()
            this.snackbar = snackbarBuilder
            snackbarBuilder.show()
        }
    }

    /**
     * Dismisses and drops the snackbar so it is not left showing, and the fragment no longer holds
     * it, after detach.
     */
    override fun onDetach() {
        super.onDetach()
        snackbar?.dismiss()
        snackbar = null
    }

    companion object {
        /**
         * Gives callbacks outside the class access to the private fetchReport.
         */
        fun reload(fragment: CustomersReportFragment) {
            fragment.fetchReport()
        }

        /**
         * Configures and fills the pie chart with one slice per total, labeled by its name; a null
         * total is drawn as 0.
         */
        fun populatePieChart(
            fragment: CustomersReportFragment,
            result: List<ReportTotal>
        ) {
            val pieChart =
                fragment.requireView().findViewById<PieChart>(R.id.pc_customer_report)
            pieChart.show()
            // Slices show shares of the sum instead of raw totals; for example, totals 30 and 10
            // display as 75% and 25%.
            pieChart.setUsePercentValues(true)
            pieChart.description.isEnabled = true
            pieChart.setExtraLeftOffset(5f)
            pieChart.setExtraTopOffset(10f)
            pieChart.setExtraRightOffset(5f)
            pieChart.setExtraBottomOffset(5f)
            pieChart.setDrawSlicesUnderHole(true)
            pieChart.setHoleColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.colorChartHole)
            )

            pieChart.transparentCircleRadius = 41f

            val entries: List<PieEntry> =
                result.map { PieEntry(it.total?.toFloat() ?: 0f, it.name) }

            // animate the chart
            pieChart.animateY(1000, Easing.EaseInOutQuad)

            //add data set
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 1f
            dataSet.selectionShift = 10f
            // The two colors are given as resource ids and resolved with the context; slices after
            // the second reuse them in turn.
            dataSet.setColors(
                intArrayOf(
                    R.color.colorChartSection1,
                    R.color.colorChartSection2,
                ), fragment.requireContext()
            )
            val data = PieData(dataSet)
            data.setValueTextSize(10f)
            data.setValueTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.colorChartTextColor
                )
            )
            // This is the same chart view as pieChart above, looked up again before the data is
            // set.
            with(fragment.requireView().findViewById<PieChart>(R.id.pc_customer_report)) {
                setData(data)
            }
        }
    }
}
