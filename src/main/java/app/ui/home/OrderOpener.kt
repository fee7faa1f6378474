/*
 * Opens OrderActivity for one order id, marked as coming from a notification through the
 * ExtraNotification and ExtraOrderID extras. Because it is a function value, it can be passed as a
 * success callback.
 */
package app.ui.home

import android.content.Intent
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.fentadex.woocommerceapp.ui.order.OrderActivity

class OrderOpener(val activity: MainActivity, val orderId: Int) : () -> Unit {
    override fun invoke() { open() }

    fun open() {
        val intent = Intent(activity, OrderActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("ExtraNotification", true)
            putExtra("ExtraOrderID", orderId)
        }
        activity.startActivity(intent)
    }

}
