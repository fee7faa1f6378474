package app.order.ui

import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import api.response.NetworkResponse
import app.di.ViewIds
import d1.i.a.c.d0.g

internal class OrderNotesObserver<T>(val activity: OrderActivity) : Observer<NetworkResponse<T>> {
    override fun onChanged(response: NetworkResponse<T>) {
        // Shimmer calls run only when a result is present; both lookups are null-safe, so a
        // missing slOrderNote is tolerated.
        if (response.hasResult()) {
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slOrderNote)
                ?.n()
            activity.findViewById<ShimmerFrameLayout>(ViewIds.slOrderNote)
                ?.let { g.L0(it) }
        }

        g.P0(
            activity, response, false,
            NoteListObserver(this),
            NoteEmptyViewHider(this),
            null,
            null,
            48
        )
    }
}
