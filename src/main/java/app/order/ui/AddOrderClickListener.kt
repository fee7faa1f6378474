/*
 * Starts AddOrderActivity for a result whenever the bound view is clicked.
 */
package app.order.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.order.OrderListActivity
import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity

internal class AddOrderClickListener(private val activity: OrderListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The outcome comes back to the list activity under request code 540, so result handling
        // there must check that same code.
        activity.startActivityForResult(Intent(activity, AddOrderActivity::class.java), 540, null)
    }
}
