/*
 * Runs after a successful product search and chooses whether the results list or the not-found
 * panel is visible.
 */
package app.search.handlers

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.R

class ProductsListVisibility(
    val owner: ProductsResponseObserver
) : (List<*>?) -> Unit {

    override fun invoke(items: List<*>?) {
        // The choice depends on the product adapter's contents, not on the items argument, which
        // is ignored; a non-empty adapter shows the list and hides the panel.
        if (!owner.activity.productAdapter.isEmpty()) {
            owner.activity.findViewById<RecyclerView>(R.id.rv_search).show()
            owner.activity.findViewById<LinearLayout>(R.id.ll_data_not_found_search)
                .hide()
        } else {
            owner.activity.findViewById<RecyclerView>(R.id.rv_search).hide()
            owner.activity.findViewById<LinearLayout>(R.id.ll_data_not_found_search)
                .show()
        }
    }
}
