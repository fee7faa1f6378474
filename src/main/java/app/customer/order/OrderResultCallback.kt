package app.customer.order

import android.app.Activity
import android.content.Intent
import com.fentadex.woocommerceapp.model.order.Order

/** The order was created: the wizard closes and hands it back as "ExtraOrder". */
class OrderResultCallback<T>(private val observer: OrderResponseObserver<*>) : (T) -> Unit {
    override fun invoke(order: T) {
        observer.activity.setResult(Activity.RESULT_OK, Intent().putExtra("ExtraOrder", order as Order))
        observer.activity.finish()
    }
}
