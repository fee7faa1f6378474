/*
 * Shows orders by status as a pie chart. On view creation the fragment registers an
 * OrdersStatusObserver on the shared view model's weeklyReportTotalsLive and then starts loading.
 * Loading either asks the view model for the report or, when offline, shows a retry snackbar that
 * loads again. The observer calls back into the companion functions: populatePieChart draws the
 * data and retryLoad reaches the private loader. The current snackbar is held in currentSnackbar,
 * which is dismissed and cleared both when the view is destroyed and on detach.
 */
package app.report.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.report.viewmodel.ReportsViewModel
import com.google.android.material.snackbar.Snackbar as SnackbarBuilder
import app.util.hide as gone
import app.util.isNetworkAvailable
import app.util.retrySnackbar as showSnackbarWithAction
import app.util.show as visible
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal
import kotlinx.android.synthetic.main.fragment_orders_status_report.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrdersStatusFragment : Fragment(R.layout.fragment_orders_status_report) {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments of
     * that activity get the same instance and the same LiveData.
     */
    private val viewModel: ReportsViewModel by sharedViewModel()

    /**
     * Holds the snackbar now shown for this fragment. Both this fragment and its observer dismiss
     * the old one before storing a new one, so at most one stays on screen.
     */
    var currentSnackbar: SnackbarBuilder? = null


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.weeklyReportTotalsLive.observe(
            viewLifecycleOwner,
            OrdersStatusObserver(this)
        )

        loadOrdersStatus()
    }

    override fun onDestroyView() {
        currentSnackbar?.dismiss()
        currentSnackbar = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        currentSnackbar?.dismiss()
        currentSnackbar = null
    }

    private fun loadOrdersStatus() {
        avl_orders_status_report.visible()
        // When offline, no fetch is made. The loader is hidden again and a retry snackbar replaces
        // any earlier one; its action shows the loader, calls this method again and dismisses
        // itself.
        if (requireActivity().isNetworkAvailable())
            viewModel.fetchOrdersStatusReport()
        else {
            avl_orders_status_report.gone()
            requireActivity().showSnackbarWithAction(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)
            ) {
                avl_orders_status_report.visible()
                loadOrdersStatus()
                it.dismiss()
            }.also {
                currentSnackbar?.dismiss()
                currentSnackbar = it
            }.show()
        }
    }

    companion object {
        fun populatePieChart(g: OrdersStatusFragment, reports: List<ReportTotal>) {
            g.pc_orders_status_report.apply {
                visible()
                setUsePercentValues(true)
                description.isEnabled = true
                setExtraOffsets(5f, 10f, 5f, 5f)

                setHoleColor(ContextCompat.getColor(g.requireContext(), R.color.colorChartHole))
                transparentCircleRadius = 41f
                setDrawSlicesUnderHole(true)

                val entries = ArrayList<PieEntry>()

                // Statuses without any orders get no slice
                reports.forEach {
                    // A null total counts as zero, so it gets no slice either. With totals 5, 0
                    // and 15 the chart shows two slices, 25% and 75%, because percent values are
                    // turned on.
                    val value = it.total?.toFloat() ?: 0f
                    if (value != 0f)
                        entries.add(PieEntry(value, it.name))
                }

                g.pc_orders_status_report.animateY(1000, Easing.EaseInOutQuad)
                val dataSet = PieDataSet(entries, "").apply {
                    sliceSpace = 1f
                    selectionShift = 10f
                    // These are color resource ids, which the library resolves through the given
                    // context.
                    setColors(
                        intArrayOf(
                            R.color.colorChartSection1,
                            R.color.colorChartSection2,
                            R.color.colorChartSection3,
                            R.color.colorChartSection4,
                            R.color.colorChartSection5,
                            R.color.colorChartSection6,
                            R.color.colorChartSection7
                        ),
                        g.requireContext()
                    )
                }

                val data = PieData(dataSet).apply {
                    setValueTextSize(10f)
                    setValueTextColor(
                        ContextCompat.getColor(
                            g.requireContext(),
                            R.color.colorChartTextColor
                        )
                    )
                }
                g.pc_orders_status_report.data = data
            }
        }

        /**
         * Lets the observer restart loading, since loadOrdersStatus is private.
         */
        fun retryLoad(g: OrdersStatusFragment) {
            g.loadOrdersStatus()
        }
    }
}
