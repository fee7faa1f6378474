/*
 * Fills the latest-customers section once data arrives. A non-empty list goes into the activity's
 * customer adapter and the list fades in; otherwise the not-found layout fades in instead. In both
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
import com.fentadex.woocommerceapp.model.customer.Customer

internal class LatestCustomersUpdater(
    val owner: LatestCustomersObserver
): Function1<List<Customer>?, Unit> {
    override fun invoke(p1: List<Customer>?) {
        // Null and empty lists both count as no data; for example, an empty list takes the else
        // branch.
        if(p1 != null && !p1.isEmpty()){
                owner.activity.customerAdapter.replaceItems(p1)
                val rvLatestCustomers =
                    owner.activity.findViewById<RecyclerView>(ViewIds.rv_latest_customers_main_activity)
                rvLatestCustomers.showWithDelay()

                val slLatestCustomers =
                    owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_customers_main_activity)
                slLatestCustomers.hideAnimated()
        } else{
            val slLatestCustomers1 =
                owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_customers_main_activity)
            slLatestCustomers1.hideAnimated()

            val llCustomers =
                owner.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_latest_customers_main_activity)
            llCustomers.showWithDelay()
        }
        return Unit
    }

}
