/*
 * Reacts to each variation fetch response on the product bottom sheet. Once a result exists, it
 * swaps the variation loading indicator for the variation list. It then passes every response to
 * the shared response handler, with a retry that collects variations again.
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
import com.fentadex.woocommerceapp.model.products.Variation

/**
 * Observer for handling states of variation fetch
 */
class CustomerResultObserver<T>(val productBottomSheetDialog: ProductSelectBottomSheet) :
    Observer<T> {
    override fun onChanged(value: T) {
        // At runtime only the NetworkResponse type is checked, not the list's element type.
        @Suppress("UNCHECKED_CAST")
        val response = value as NetworkResponse<List<Variation>>
        // While no result exists, the loading indicator stays visible and the list stays hidden.
        if (response.hasResult()) {
            // The !! throws if the sheet has no view with this id.
            productBottomSheetDialog.findViewById<AVLoadingIndicatorView>(ViewIds.avlVariation)!!.hideView()
            productBottomSheetDialog.findViewById<RecyclerView>(ViewIds.rvVariation)!!.show()
        }
        // On success nothing more happens here; on retry, collectVariations runs again on the same
        // sheet.
        productBottomSheetDialog.handleResponse(
            response = response,
            onSuccess = VariationListIgnorer,
            onRetry = CustomerSearchReloadAction(this)
        )
    }
}
