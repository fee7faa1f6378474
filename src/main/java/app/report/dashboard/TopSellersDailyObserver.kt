/*
 * On a network error, shows the daily top-seller not-found layout and hides the daily list,
 * without reading the error itself. requireView throws if the observer's fragment has no view at
 * that moment.
 */
package app.report.dashboard

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import api.response.NetworkError
import app.util.ViewUtils
import com.fentadex.woocommerceapp.R

class TopSellersDailyObserver(private val fragment: TopSellerObserver<*>): (NetworkError) -> Unit {
    override fun invoke(networkError: NetworkError) {
        val ll: FrameLayout = fragment.fragment.requireView().findViewById(R.id.ll_data_not_found_top_seller_daily_report)

        ViewUtils.show(ll)

        val rv: RecyclerView = fragment.fragment.requireView().findViewById(R.id.rv_top_seller_daily_report)

        ViewUtils.hide(rv)
    }
}
