/*
 * Observes category update responses for CategoryDescriptionSheet. Once a result arrives it resets
 * the update button, then lets handleResponse call the save action on success or the dismiss
 * action when the network is off.
 */
package app.category.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.ViewUtils
import app.util.handleResponse
import app.util.resetButton
import app.category.ui.CategoryInfoSaveAction as UpdateCategorySuccessHandler
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

class UpdateResponseObserver<T>(val fragment: CategoryDescriptionSheet) : Observer<T> {
    override fun onChanged(value: T) {
        val response = value as NetworkResponse<*>

        if (response.hasResult()) {
            // fragment.view is null before the sheet's view exists or after it is destroyed, and
            // the button reset is then skipped.
            val button = fragment.view?.findViewById<CircularProgressButton>(ViewIds.btnUpdate)
            button?.let { ViewUtils.resetButton(it, fragment.requireContext()) }
        }

        ViewUtils.handleResponse(
            activity = fragment,
            response = response,
            handleResultWhenDataIsNull = false,
            successFunc = UpdateCategorySuccessHandler(this, response),
            networkOffButton = CategoryDescriptionDismissAction(this)
        )
    }
}
