/*
 * Watches a response stream for the product list. When a response carries a result, it dismisses
 * the filter dialog and collects products again; responses without one are ignored.
 */
package app.product.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.ui.product.ProductListActivity

class ProductListDialogObserver<T>(private val activity: ProductListActivity) : Observer<T> {

    override fun onChanged(response: T) {
        response as NetworkResponse<*>
        if (response.hasResult()) {
            activity.filterDialog?.dismiss()
            activity.collectProducts()
        }
    }

}
