package app.customer.order

import androidx.lifecycle.Observer

/** Shows the order's line items as the shared view model holds them. */
class ProductListObserver(private val fragment: SelectProductFragment) : Observer<List<OrderProduct>> {
    override fun onChanged(items: List<OrderProduct>) {
        fragment.adapter?.replaceItems(items)
    }
}
