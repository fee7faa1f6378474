/*
 * Reacts to each category load result: hides the loading indicator, then shows the category list
 * only when the result is non-null and non-empty; it never hides the list again.
 */
package app.product.category

import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.util.hide as gone
import app.util.show as visible
import com.wang.avi.AVLoadingIndicatorView

class CategoriesObserver(private val holder: LoadStateObserver<*>) : (List<*>?) -> Unit {
    override fun invoke(categories: List<*>?) {
        holder.fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading).gone()

        if (!categories.isNullOrEmpty()) {
            holder.fragment.requireView().findViewById<RecyclerView>(ViewIds.rvCategory).visible()
        }
    }
}
