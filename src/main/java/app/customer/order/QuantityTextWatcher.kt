/*
 * Keeps an order item's quantity in step with what the user types into the counter field. Values
 * below 1 are clamped back to 1, and the field text is rewritten to match.
 */
package app.customer.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.di.ViewIds

class QuantityTextWatcher(private val view: View, adapter: OrderProductAdapter, private val orderProduct: OrderProduct) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    try {
      // Clearing the field sets the quantity to 1 but does not rewrite the text, so the field can
      // stay visibly empty.
      if (s.isNullOrEmpty()) {
        orderProduct.quantity = 1
        return
      }
      // Text that toInt cannot parse, such as "-" or a number beyond the Int range, throws and is
      // caught below, so the quantity keeps its previous value.
      val newQuantity = s.toString().toInt()
      // For example, typing "0" or "-3" ends up here.
      if(newQuantity < 1) {
        // Detach while resetting the text so this watcher is not triggered again
        view.findViewById<AppCompatEditText>(ViewIds.etCounter).removeTextChangedListener(this)
        view.findViewById<AppCompatEditText>(ViewIds.etCounter).setText("1")
        view.findViewById<AppCompatEditText>(ViewIds.etCounter).addTextChangedListener(this)
        orderProduct.quantity = 1
      } else {
        orderProduct.quantity = newQuantity
      }

    } catch (e: Exception) {
    }
  }

  override fun afterTextChanged(s: Editable?) {
  }

}
