/*
 * Handles a loaded order list by hiding the shimmer placeholder and choosing between the list and
 * the not-found layout.
 */
package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import app.di.ViewIds
import app.util.ViewUtils

internal class OrderListLoadedHandler(private val observer: OrderListObserver<*>) : (List<Any>?) -> Unit {
    override fun invoke(orders: List<Any>?) {
        ViewUtils.hide(observer.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_order_list))
        // Only a non-empty list clears dataNotFound. An empty or null list leaves the flag as it
        // was.
        if (!orders.isNullOrEmpty()) {
            observer.activity.dataNotFound = false
            ViewUtils.show(observer.activity.findViewById<RecyclerView>(ViewIds.rv_order_list))
            ViewUtils.hide(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_order_list))
        }

        // The not-found layout shows only if the flag is still true. A previous non-empty load
        // sets it false, so a later empty result leaves the list in view.
        if (observer.activity.dataNotFound) {
            ViewUtils.show(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_order_list))
        }
    }
}
