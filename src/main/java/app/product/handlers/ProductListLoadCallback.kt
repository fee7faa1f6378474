/*
 * Updates the product list's visible state after a load: hides the shimmer placeholder, then shows
 * the list or the empty-state panel based on the result and needsReload.
 */
package app.product.handlers

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import app.util.find
import app.util.hide
import app.util.show

internal class ProductListLoadCallback(private val observer: ProductListStateObserver<*>) :
    (List<Product?>?) -> Unit {
    override fun invoke(result: List<Product?>?) {
        observer.activity.find<ShimmerFrameLayout>(R.id.sl_product_list).hide()
        // A non-empty result clears needsReload, so the check below keeps the empty panel hidden.
        if (result.isNullOrEmpty().not()) {
            observer.activity.needsReload = false
            observer.activity.find<RecyclerView>(R.id.rv_product_list).show()
            observer.activity.find<LinearLayout>(R.id.ll_data_not_found_product_list).hide()
        }
        // Only a null or empty result can get here with the flag still set; if the flag was
        // already false, an empty result leaves the panel as it was.
        if (observer.activity.needsReload)
            observer.activity.find<LinearLayout>(R.id.ll_data_not_found_product_list).show()
    }
}
