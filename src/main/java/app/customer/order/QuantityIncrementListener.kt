/*
 * Raises the item's quantity by one on each click and writes the new value into the row's counter
 * field.
 */
package app.customer.order

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.di.ViewIds

class QuantityIncrementListener(private val view: View, adapter: OrderProductAdapter, private val orderProduct: OrderProduct) : View.OnClickListener {
  override fun onClick(v: View) {
    orderProduct.quantity++
    view.findViewById<AppCompatEditText>(ViewIds.etCounter).setText("${orderProduct.quantity}")
  }
}
