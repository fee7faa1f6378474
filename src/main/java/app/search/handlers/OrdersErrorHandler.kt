/*
 * Handles a failed order search by hiding the results list and showing the not-found panel; the
 * error value itself is never read.
 */
package app.search.handlers

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show
import api.response.NetworkError
import com.fentadex.woocommerceapp.R

class OrdersErrorHandler(
    val owner: OrdersResponseObserver
) : (NetworkError) -> Unit {

    override fun invoke(error: NetworkError) {
        owner.activity.findViewById<RecyclerView>(R.id.rv_search).hide()
        owner.activity.findViewById<LinearLayout>(R.id.ll_data_not_found_search)
            .show()
    }
}
