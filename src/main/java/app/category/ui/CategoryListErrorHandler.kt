/*
 * Serves as the category list observer's error callback and shows the not-found layout for any
 * NetworkError, whatever the error says.
 */
package app.category.ui

import android.widget.LinearLayout
import api.response.NetworkError
import app.di.ViewIds
import app.util.ViewUtils

class CategoryListErrorHandler(private val owner: CategoryListObserver<*>) : Function1<NetworkError, Unit> {
    override fun invoke(error: NetworkError) {
        ViewUtils.show(
            owner.activity.findViewById<LinearLayout>(
                ViewIds.ll_data_not_found_category_list
            )
        )
    }
}
