/*
 * Handles each product fetch response on the product bottom sheet. When a result exists, it hides
 * the product loading indicator and shows the product list. Every response then goes to the shared
 * response handler, whose retry reloads the products.
 */
package app.customer.order

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse
import app.util.hide as hideView
import app.util.show
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.products.Product

/**
 * Observer for handling states of product fetch
 */
class ProductResultObserver<T>(val productBottomSheetDialog: ProductSelectBottomSheet) :
    Observer<T> {
    override fun onChanged(value: T) {
        // Only NetworkResponse is checked by the cast; the element type is assumed.
        @Suppress("UNCHECKED_CAST")
        val response = value as NetworkResponse<List<Product>>
        if (response.hasResult()) {
            // The !! throws if these views are missing from the sheet.
            productBottomSheetDialog.findViewById<AVLoadingIndicatorView>(ViewIds.avlProduct)!!.hideView()
            productBottomSheetDialog.findViewById<RecyclerView>(ViewIds.rvProduct)!!.show()
        }
        // Success needs no extra work here because the list is fed by paging; retry calls
        // collectProducts.
        productBottomSheetDialog.handleResponse(
            response = response,
            onSuccess = ProductListIgnorer,
            onRetry = ProductsReloadAction(this)
        )
    }
}
