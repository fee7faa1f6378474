package app.product.edit.sheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.util.hide
import app.util.show

/**
 * Hides the loading indicator on every call, and shows the tag list only when there are items.
 */
class CategoryListVisibilityHandler(
    private val parent: ViewStateObserver
) : (List<Any>?) -> Unit {

    override fun invoke(items: List<Any>?) {
        // Looked up as a plain View so the visibility extension is used, not the indicator's own hide()
        parent.viewModel.requireView().findViewById<View>(ViewIds.loading).hide()
        // An empty or null list leaves the tag list's visibility unchanged.
        if (!items.isNullOrEmpty()) {
            parent.viewModel.requireView().findViewById<RecyclerView>(ViewIds.rvTag).show()
        }
    }
}
