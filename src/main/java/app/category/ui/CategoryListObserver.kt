/*
 * Observes category list responses. Once a result arrives it stops the shimmer and the
 * pull-to-refresh indicator, then routes the response through handleResponse to the loaded, error
 * and retry handlers. Each handler gets this observer so it can reach the activity's views.
 */
package app.category.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import app.util.handleResponse
import app.util.hideRefresh
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.ui.category.CategoryListActivity

/**
 * activity is public because all three handlers read it through owner.activity.
 */
class CategoryListObserver<T>(
    val activity: CategoryListActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        val response = value as NetworkResponse<*>
        if (response.hasResult()) {
            activity
                .findViewById<ShimmerFrameLayout>(ViewIds.sl_category_list)
                .stopShimmer()

            ViewUtils.hideRefresh(activity.findViewById(ViewIds.layoutRefresh))
        }

        ViewUtils.handleResponse(
            activity = activity,
            response = response,
            handleResultWhenDataIsNull = false,
            successFunc = CategoryListLoadedHandler(this),
            errorFunc = CategoryListErrorHandler(this),
            networkOffButton = CategoryListRetryHandler(this)
        )
    }
}
