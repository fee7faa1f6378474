/*
 * Applies a daily top-seller result to the owner's fragment: a non-empty list replaces the daily
 * adapter's items and shows the list, while null or empty shows the not-found layout.
 */
package app.report.dashboard

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.model.report.TopSellers

class DailyListCallback(val owner: TopSellerObserver<*>) : (List<TopSellers>?) -> Unit {
    override fun invoke(data : List<TopSellers>?) {
        // Each branch shows one view and hides the other, so a later empty result also clears a
        // list shown earlier.
        if (!data.isNullOrEmpty()) {
            owner.fragment.dailyAdapter.replaceItems(data)
            owner.fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_daily_report).show()
            owner.fragment.requireView().findViewById<FrameLayout>(ViewIds.ll_data_not_found_top_seller_daily_report).hide()
        } else {
            owner.fragment.requireView().findViewById<FrameLayout>(ViewIds.ll_data_not_found_top_seller_daily_report).show()
            owner.fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_top_seller_daily_report).hide()
        }
    }
}
