package kotlinx.android.synthetic.main.fragment_orders_status_report

import androidx.fragment.app.Fragment
import com.fentadex.woocommerceapp.R
import com.github.mikephil.charting.charts.PieChart
import com.wang.avi.AVLoadingIndicatorView

/** The views of fragment_orders_status_report that OrdersStatusFragment and its observer use by their ids. */
val Fragment.avl_orders_status_report: AVLoadingIndicatorView get() = requireView().findViewById(R.id.avl_orders_status_report)
val Fragment.pc_orders_status_report: PieChart get() = requireView().findViewById(R.id.pc_orders_status_report)
