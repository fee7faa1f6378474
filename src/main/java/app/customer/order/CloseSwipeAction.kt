/*
 * Acts as a no-argument callback that asks the adapter to close the swipe rows other than the
 * given layout.
 */
package app.customer.order

import com.daimajia.swipe.SwipeLayout

class CloseSwipeAction(private val layout: SwipeLayout, private val adapter: OrderProductAdapter, orderProduct: OrderProduct) : () -> Unit  {
  override fun invoke() {
    adapter.closeOtherLayouts(layout)
  }

}
