package app.ui.adapters

import android.view.View
import app.di.ViewIds
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.products.Product

/**
 * A product row's swipe options: code 0 (delete) reports a long press, code 1 (edit) a tap, each after closing
 * the row's swipe layout. A row without a product reports nothing.
 */
class ProductOptionClickListener(
    private val code: Int,
    private val row: View,
    private val adapter: ProductAdapter,
    private val product: Product?
) : View.OnClickListener {
    override fun onClick(view: View) {
        row.findViewById<SwipeLayout>(ViewIds.layoutSwipe).close()
        val item = product ?: return
        if (code == 0) adapter.callbacks?.onProductLongPressed(item) else adapter.callbacks?.onProductTapped(item)
    }
}
