package app.customer.ui

import android.widget.LinearLayout
import app.di.ViewIds
import api.response.NetworkError
import d1.i.a.c.d0.g

class CustomerEmptyStateHandler(
    private val observer: CustomerListObserver<*>
) : (NetworkError?) -> Unit {
    /**
     * Called for every error, null included; the same not-found layout is handled each time.
     */
    override fun invoke(p1: NetworkError?) {
        g.a3(observer.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_customer_list))
    }

}
