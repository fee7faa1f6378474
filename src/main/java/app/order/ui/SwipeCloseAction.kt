package app.order.ui

import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.order.Order

/**
 * Callback registered on a row's swipe layout that asks the adapter to
 * close the other open swipe layouts.
 */
class SwipeCloseAction(
    private val layout: SwipeLayout,
    private val adapter: OrderAdapter,
    private val order: Order?
) : () -> Unit {
    /**
     * Closes any previously-opened swipe layouts other than the one that
     * triggered this callback.
     */
    override operator fun invoke() {
        // Leaves the triggering layout open, so only one row shows its actions at a time.
        adapter.closeOtherLayouts(layout)
    }
}
