/*
 * Fills the latest-purchases section once data arrives. A non-empty list goes into the activity's
 * purchase adapter and the list fades in; otherwise the not-found layout fades in instead. In both
 * cases the shimmer placeholder fades out. It reaches the views through the owning observer's
 * activity.
 */
package app.ui.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.di.ViewIds
import app.util.fadeIn as showWithDelay
import app.util.fadeOut as hideAnimated
import com.fentadex.woocommerceapp.model.order.Order as Purchase

internal class LatestPurchasesUpdater(
    val owner: LatestPurchasesObserver
): Function1<List<Purchase>?, Unit> {

    override fun invoke(p1: List<Purchase>?) {
        // Null and empty lists both count as no data; for example, an empty list takes the else
        // branch.
        if(p1 != null && !p1.isEmpty()){
            owner.activity.purchaseAdapter.replaceItems(p1)
            val rvLatestPurchases = owner.activity.findViewById<RecyclerView>(ViewIds.rv_latest_purchases_main_activity)
            rvLatestPurchases.showWithDelay()
            val slLatestPurchases = owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_purchases_main_activity)
            slLatestPurchases.hideAnimated()
        } else{
            val slLatestPurchases1 = owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_purchases_main_activity)
            slLatestPurchases1.hideAnimated()
            val llLatestPurchases = owner.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_latest_purchases_main_activity)
            llLatestPurchases.showWithDelay()
        }

        return Unit
    }
}
