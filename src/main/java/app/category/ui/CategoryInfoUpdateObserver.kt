/*
 * Handles the edit response for CategoryInfoSheet. Once a result exists, it stops the update
 * button's loading animation. handleResponse then receives a lambda that forwards the edited data
 * and dismisses the sheet, and another that reopens the update confirmation.
 */
package app.category.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.category.Category
import app.util.ViewUtils

class CategoryInfoUpdateObserver(
    private val sheet: CategoryInfoSheet
) : Observer<NetworkResponse<Category>> {

    override fun onChanged(response: NetworkResponse<Category>) {
        if (response.hasResult()) {
            // requireView throws if the view is gone; the safe call only covers a missing button.
            sheet.requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.let { ViewUtils.stopLoading(it, sheet.requireContext()) }
        }
        ViewUtils.handleResponse(
            sheet,
            response,
            false,
            {
                sheet.listener?.onCategoryEdited(response.data)
                sheet.dismiss()
            },
            null,
            { CategoryInfoSheet.confirmUpdate(sheet) })
    }
}
