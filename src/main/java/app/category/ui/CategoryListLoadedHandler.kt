/*
 * Serves as the success callback for the category list. It hides the shimmer placeholder, then
 * shows either the not-found layout or the recycler view, depending on whether any categories
 * arrived.
 */
package app.category.ui

import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.model.category.Category
import app.di.ViewIds
import app.util.ViewUtils

class CategoryListLoadedHandler(private val owner: CategoryListObserver<*>) : Function1<List<Category>?, Unit> {
    override fun invoke(categories: List<Category>?) {
        val shimmer = owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_category_list)
        ViewUtils.hide(shimmer)

        // A null list and an empty list both count as no data, and in that branch the recycler
        // view's visibility is left as it was.
        if (categories.isNullOrEmpty()) {
            ViewUtils.show(owner.activity.findViewById(ViewIds.ll_data_not_found_category_list))
        } else {
            ViewUtils.show(owner.activity.findViewById(ViewIds.rv_category_list))
            ViewUtils.hide(owner.activity.findViewById(ViewIds.ll_data_not_found_category_list))
        }
    }
}
