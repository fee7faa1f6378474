/*
 * Callback that, when invoked, passes its swipe layout to the product adapter's closeOtherLayouts.
 */
package app.ui.adapters

import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.products.Product

class CloseSwipeAction(val layout: SwipeLayout, val adapter: ProductAdapter, val product: Product?) :() -> Unit{
    override fun invoke() {
        adapter.closeOtherLayouts(layout)
    }
}
