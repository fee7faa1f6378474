/*
 * Observes order-note network responses for OrderActivity. On a result it stops and hides the note
 * shimmer, then routes the response through ViewUtils.handleResponse with NoteListObserver and
 * NoteEmptyViewHider.
 */
package app.order.ui

import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils

internal class OrderNotesObserver<T : List<Any>?>(val activity: OrderActivity) : Observer<NetworkResponse<T>> {
    override fun onChanged(response: NetworkResponse<T>) {
        // The shimmer is left running for responses that carry no result.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slOrderNote)
                ?.stopShimmer()
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slOrderNote)
                ?.let { ViewUtils.hide(it) }
        }

        // Only a result handler and an error handler are passed here.
        ViewUtils.handleResponse(
            activity, response, false,
            NoteListObserver(this),
            NoteEmptyViewHider(this))
    }
}
