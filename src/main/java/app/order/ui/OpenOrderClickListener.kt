package app.order.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.ui.order.OrderActivity

/**
 * Click handler that opens the order inside an activity
 */
class OpenOrderClickListener(private val adapter: OrderAdapter, private val order: Order?) :
    View.OnClickListener {

    /**
     * Launches [OrderActivity] with extras of this order
     */
    override fun onClick(v: View) {
        val activity = adapter.activity
        // The order goes under the key "ExtraOrder", which OrderActivity must read with the same
        // key. The result comes back tagged with request code 5489.
        activity.startActivityForResult(
            Intent(activity, OrderActivity::class.java).putExtra(
                "ExtraOrder",
                order
            ),
            5489,
            null
        )
    }
}
