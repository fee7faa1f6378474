/*
 * Error callback for the weekly top sellers list. Whatever the error, it shows the no-data layout
 * and hides the recycler view in the fragment held by the TopSellerObserver2.
 */
package app.report.dashboard

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import api.response.NetworkError
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.R

class WeeklyEmptyStateHandler(private val owner: TopSellerObserver2<*>) : (NetworkError) -> Unit {

    override fun invoke(networkError: NetworkError) {
        owner.owner.requireView()
            .findViewById<LinearLayout>(R.id.ll_data_not_found_top_seller_weekly_report)
            .show()
        owner.owner.requireView()
            .findViewById<RecyclerView>(R.id.rv_top_seller_weekly_report)
            .hide()
    }
}
