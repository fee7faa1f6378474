/*
 * Observes the add-category network response. Once the response has a result, it stops the add
 * button's loading state first. It then hands ViewUtils.handleResponse two lambdas: one returns
 * the category to the activity, and one reopens the confirm dialog.
 */
package app.category.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.ui.category.AddCategoryActivity
import app.util.ViewUtils

class AddCategoryObserver(
    private val activity: AddCategoryActivity
) : Observer<NetworkResponse<Category>> {

    override fun onChanged(response: NetworkResponse<Category>) {
        if (response.hasResult()) {
            ViewUtils.stopLoading(activity.findViewById<CircularProgressButton>(ViewIds.btnAdd), activity)
        }
        ViewUtils.handleResponse(
            activity,
            response,
            false,
            { AddCategoryActivity.returnResult(activity, response.data ?: Category()) },
            null,
            { AddCategoryActivity.showConfirmDialog(activity) })
    }
}
