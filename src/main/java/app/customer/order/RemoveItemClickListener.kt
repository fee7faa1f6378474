/*
 * Deletes an order row on click. It closes the row's swipe panel, lets the adapter's onItemClicked
 * hook see the item while it is still in the list, and then has the adapter remove it.
 */
package app.customer.order

import android.view.View
import app.di.ViewIds
import com.daimajia.swipe.SwipeLayout

class RemoveItemClickListener(private val view: View, private val adapter: OrderProductAdapter, private val orderProduct: OrderProduct) : View.OnClickListener {
  override fun onClick(v: View) {
    view.findViewById<SwipeLayout>(ViewIds.layoutSwipe).close()
    adapter.onItemClicked?.invoke(orderProduct)
    adapter.removeItem(orderProduct)
  }
}
