package app.customer.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.customer.Customer
import app.di.ViewIds
import app.util.ViewUtils

class CustomerListUpdater(
    private val observer: CustomerListObserver<*>
) : (List<Customer?>?) -> Unit {
    /**
     * Runs on every list emission.
     */
    override fun invoke(customers: List<Customer?>?) {
        val shimmerViewContainer: ShimmerFrameLayout =
            observer.activity.findViewById(ViewIds.sl_customer_list)
        // The shimmer container goes to hide before either branch.
        ViewUtils.hide(shimmerViewContainer)
        // A null or empty page shows the not-found layout only while the list holds nothing: paging
        // also posts the empty page that follows the last one.
        if (customers.isNullOrEmpty() && observer.activity.customerAdapter.isEmpty()) {
            ViewUtils.show(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_customer_list))
        } else {
            ViewUtils.show(observer.activity.findViewById<RecyclerView>(ViewIds.rv_customer_list))
            // The not-found layout is passed to hide only when there are customers.
            ViewUtils.hide(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_customer_list))
        }
    }
}
