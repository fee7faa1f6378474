package app.report.dashboard

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R

class WeeklyListUpdater(private val owner: TopSellerObserver2) : (List<*>?) -> Unit {

    /**
     * A null or empty list shows the not-found layout and hides the list. Otherwise the adapter
     * gets the items and the list is shown.
     */
    override fun invoke(result: List<*>?) {
        if (result != null && result.isNotEmpty()) {
            owner.owner.weeklyAdapter.replaceItems(result)
            owner.owner.requireView()
                .findViewById<RecyclerView>(R.id.rv_top_seller_weekly_report)
                .show()
        } else {
            owner.owner.requireView()
                .findViewById<LinearLayout>(R.id.ll_data_not_found_top_seller_weekly_report)
                .show()
            owner.owner.requireView()
                .findViewById<RecyclerView>(R.id.rv_top_seller_weekly_report)
                .hide()
        }
    }
}
