/*
 * Reacts to a single-product response: when it has a result, the activity's bottom sheet is
 * dismissed and the product search reruns with the stored text and status. Responses without a
 * result are ignored.
 */
package app.search.handlers

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.search.SearchActivity

class SearchResetObserver(
    val activity: SearchActivity
) : Observer<NetworkResponse<Product>> {

    override fun onChanged(response: NetworkResponse<Product>) {
        response.run {
            if (hasResult()) {
                activity.bottomSheet?.dismiss()
                activity.searchProducts(activity.searchText, activity.searchStatus)
            }
        }
    }
}
