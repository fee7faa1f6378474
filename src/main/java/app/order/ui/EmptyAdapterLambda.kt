package app.order.ui

import androidx.paging.PagingData
import com.fentadex.woocommerceapp.ui.order.OrderListActivity

/**
 * Callback that clears the currently bound Paging 3 data on the
 * [OrderListActivity]'s items list.
 */
class EmptyAdapterLambda(private val activity: OrderListActivity) {

    /**
     * Submits an empty [PagingData] to the active adapter so the list
     * is emptied.
     */
    suspend operator fun invoke() {
        // submitData suspends until newer data is submitted or the call is cancelled, so it needs
        // a coroutine that outlives this call.
        activity.orderAdapter.submitData(PagingData.empty())
    }
}
