/*
 * Lowers the item's quantity by one on each click and mirrors the new value into the row's counter
 * field.
 */
package app.customer.order

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.di.ViewIds

class QuantityDecrementListener(private val view: View, adapter: OrderProductAdapter, private val orderProduct: OrderProduct) : View.OnClickListener {
  override fun onClick(v: View) {
    // At a quantity of 1, takeIf yields null, so the click does nothing and the quantity never
    // drops below 1.
    orderProduct.quantity.takeIf { it > 1 }?.let {
      orderProduct.quantity = it - 1
      view.findViewById<AppCompatEditText>(ViewIds.etCounter).setText("${orderProduct.quantity}")
    }

  }
}
