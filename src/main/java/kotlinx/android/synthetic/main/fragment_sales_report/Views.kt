/*
 * Unlike the requireView() getters elsewhere, these use view?.findViewById, so each property gives
 * null when the fragment has no view instead of throwing. Callers such as late result handlers
 * must use safe calls. A null can also mean that the id is missing from the layout currently
 * inflated.
 */
package kotlinx.android.synthetic.main.fragment_sales_report

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.fentadex.woocommerceapp.R
import com.hadiidbouk.charts.ChartProgressBar
import com.wang.avi.AVLoadingIndicatorView

/** The views of fragment_sales_report that its observers use by their ids; null once the view is gone. */
val Fragment.avl_daily_sales: AVLoadingIndicatorView? get() = view?.findViewById(R.id.avl_daily_sales)
val Fragment.avl_weekly_sales: AVLoadingIndicatorView? get() = view?.findViewById(R.id.avl_weekly_sales)
val Fragment.ll_weekly_sales_report: LinearLayout? get() = view?.findViewById(R.id.ll_weekly_sales_report)
/**
 * The weekly getters follow the same rule, and every read repeats the search, so a handler
 * touching all six runs six lookups.
 */
val Fragment.cpb_weekly_sales_report: ChartProgressBar? get() = view?.findViewById(R.id.cpb_weekly_sales_report)
val Fragment.tv_info_total_sales_weekly_sales: AppCompatTextView? get() = view?.findViewById(R.id.tv_info_total_sales_weekly_sales)
val Fragment.tv_info_net_sales_weekly_sales: AppCompatTextView? get() = view?.findViewById(R.id.tv_info_net_sales_weekly_sales)
val Fragment.tv_info_total_orders_weekly_sales: AppCompatTextView? get() = view?.findViewById(R.id.tv_info_total_orders_weekly_sales)
val Fragment.tv_info_item_sold_weekly_sales: AppCompatTextView? get() = view?.findViewById(R.id.tv_info_item_sold_weekly_sales)
