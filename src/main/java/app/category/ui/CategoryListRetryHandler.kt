/*
 * Serves as the network-off retry callback and reloads the list through
 * CategoryListActivity.retryLoad on the observer's activity.
 */
package app.category.ui

import com.fentadex.woocommerceapp.ui.category.CategoryListActivity

class CategoryListRetryHandler(private val owner: CategoryListObserver<*>) : Function0<Unit> {
    override fun invoke() {
        CategoryListActivity.retryLoad(owner.activity)
    }
}
