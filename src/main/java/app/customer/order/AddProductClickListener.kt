/*
 * Opens the product picker bottom sheet from the hosting activity when the add button is tapped.
 */
package app.customer.order

import android.view.View

class AddProductClickListener(private val fragment: SelectProductFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    ProductSelectBottomSheet().showFromActivity(fragment.requireActivity())
  }
}
