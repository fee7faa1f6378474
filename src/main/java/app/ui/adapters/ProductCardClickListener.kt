/*
 * Opens a product when its card is tapped. If the adapter has an onProductClick callback, the
 * product is passed to it, and nothing happens for a null product. Otherwise ProductActivity is
 * started for a result, carrying the product under "ExtraProduct".
 */
package app.ui.adapters

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity

class ProductCardClickListener(
    val adapter: ProductAdapter,
    val product: Product?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val onProductClick = adapter.onProductClick
        if (onProductClick != null) {
            product?.let { it1 -> onProductClick.invoke(it1) }
        } else {
            val intent = Intent(adapter.activity, ProductActivity::class.java)
            intent.putExtra("ExtraProduct", product)
            // The result returns to the hosting activity's onActivityResult under request code
            // 1091.
            adapter.activity.startActivityForResult(intent, 1091, null)
        }
    }

}
