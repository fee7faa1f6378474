/*
 * Resolves the top seller report's shimmer placeholder, weekly and monthly lists, and their
 * empty-state containers from the fragment's view through requireView() on each read. A read
 * throws if the view is absent.
 */
package kotlinx.android.synthetic.main.fragment_report

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R

/** The views of the top sellers report (fragment_top_sellers_report) that its observers use by their ids. */
val Fragment.sl_top_seller_weekly_report: ShimmerFrameLayout get() = requireView().findViewById(R.id.sl_top_seller_weekly_report)
val Fragment.ll_data_not_found_top_seller_weekly_report: LinearLayout
    get() = requireView().findViewById(R.id.ll_data_not_found_top_seller_weekly_report)
val Fragment.rv_top_seller_weekly_report: RecyclerView get() = requireView().findViewById(R.id.rv_top_seller_weekly_report)
/**
 * The monthly empty-state view is typed FrameLayout while the weekly one is LinearLayout, so code
 * toggling both must not assume one container type.
 */
val Fragment.ll_data_not_found_top_seller_monthly_report: FrameLayout
    get() = requireView().findViewById(R.id.ll_data_not_found_top_seller_monthly_report)
val Fragment.rv_top_seller_monthly_report: RecyclerView get() = requireView().findViewById(R.id.rv_top_seller_monthly_report)
