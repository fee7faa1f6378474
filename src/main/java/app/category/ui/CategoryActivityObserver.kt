/*
 * Observes a category network response for CategoryActivity. Once a result is present, it
 * dismisses the presenter. It then gives ViewUtils.handleResponse one lambda that sets RESULT_OK
 * and finishes the activity, and another that shows the presenter again in the same activity.
 */
package app.category.ui

import android.app.Activity
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.ui.category.CategoryActivity
import app.util.ViewUtils

class CategoryActivityObserver(
    private val activity: CategoryActivity
) : Observer<NetworkResponse<Category>> {

    override fun onChanged(response: NetworkResponse<Category>) {
        if (response.hasResult()) {
            activity.presenter?.dismiss()
        }
        ViewUtils.handleResponse(
            activity,
            response,
            false,
            {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            },
            null,
            {
                activity.presenter?.showIn(activity)
            })
    }
}
