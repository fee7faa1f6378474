package app.product.edit.sheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.util.hide
import app.util.show
import com.fentadex.woocommerceapp.model.category.Category

/**
 * Hides the loading indicator on every call. The category list is shown only for a non-empty
 * result.
 */
class CategoryListVisibilityListener(
    private val observer: CategoryStateObserver
) : (List<Category>?) -> Unit {
    override fun invoke(items: List<Category>?) {
        // Looked up as a plain View so the visibility extension is used, not the indicator's own hide()
        observer.owner.requireView().findViewById<View>(ViewIds.loading).hide()
        // An empty or null list leaves the category list's visibility unchanged.
        if (!items.isNullOrEmpty()) {
            observer.owner.requireView().findViewById<RecyclerView>(ViewIds.rvCategory).show()
        }
    }
}
