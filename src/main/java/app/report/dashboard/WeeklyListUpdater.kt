/*
 * Success callback for the weekly top sellers list. A non-empty result replaces the adapter's
 * items and shows the list. A null or empty result shows the no-data layout instead, the same
 * state WeeklyEmptyStateHandler sets on error.
 */
package app.report.dashboard

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.TopSellers

class WeeklyListUpdater(private val owner: TopSellerObserver2<*>) : (List<TopSellers>?) -> Unit {

    override fun invoke(result: List<TopSellers>?) {
        if (result != null && result.isNotEmpty()) {
            // The adapter gets the new items before the list is revealed and the no-data layout is
            // hidden.
            owner.owner.weeklyAdapter.replaceItems(result)
            owner.owner.requireView()
                .findViewById<LinearLayout>(R.id.ll_data_not_found_top_seller_weekly_report)
                .hide()
            owner.owner.requireView()
                .findViewById<RecyclerView>(R.id.rv_top_seller_weekly_report)
                .show()
        } else {
            // A null result and an empty list are handled the same way here.
            owner.owner.requireView()
                .findViewById<LinearLayout>(R.id.ll_data_not_found_top_seller_weekly_report)
                .show()
            owner.owner.requireView()
                .findViewById<RecyclerView>(R.id.rv_top_seller_weekly_report)
                .hide()
        }
    }
}
