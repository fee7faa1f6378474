/*
 * Shows the screen where products for a new order are listed and edited. It shares
 * AddOrderViewModel with the other order fragments and fills an OrderProductAdapter by observing
 * viewModel.lineItems. As a BiometricActionListener, it refuses to continue while the list is
 * empty. Otherwise, it copies every listed item into the order as a LineItem holding the product
 * id, the variation id and the quantity.
 */
package app.customer.order

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BiometricActionListener
import app.util.isTrue
import app.util.toast as showToast
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.LineItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectProductFragment : Fragment(R.layout.fragment_select_product), BiometricActionListener {

  private val viewModel: AddOrderViewModel by sharedViewModel()
  var adapter: OrderProductAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    adapter = OrderProductAdapter(requireActivity()) {
      viewModel.lineItemList.remove(it)
    }

    with(requireView().findViewById<RecyclerView>(ViewIds.rvProduct)) {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      // The qualified this is needed here, because inside the with block a plain adapter refers to
      // the RecyclerView's own property.
      adapter = this@SelectProductFragment.adapter
    }

    requireView().findViewById<FrameLayout>(ViewIds.btnAdd).setOnClickListener(AddProductClickListener(this))

    viewModel.lineItems.observe(viewLifecycleOwner, ProductListObserver(this))
  }

  override fun startAuthentication() {
    // The line items are rebuilt from the current list on each call, so a null lineItems value
    // produces an empty list.
    viewModel.updateOrder {order ->
      order.lineItems = arrayListOf<LineItem>().apply {
        viewModel.lineItems.value?.forEach {
          this.add(
              LineItem(productId = it.product.id, variationId = it.variation?.id, quantity = it.quantity)
          )
        }
      }
    }
  }

  override fun isSupported(): Boolean {
    if(adapter?.isEmpty().isTrue()) {
      showToast("Please add a product to continue")
      return false
    }
    return true
  }

  override fun isEnrolled() = false

  override fun onDestroyView() {
    super.onDestroyView()

  }

}
