/*
 * Ignores its own Category argument. It casts the stored response's data to Category?, hands it to
 * the sheet fragment's listener and then dismisses the fragment.
 */
package app.category.ui

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.category.Category

class CategoryInfoSaveAction(
    private val sheet: UpdateResponseObserver<*>,
    private val response: NetworkResponse<*>
) : (Category?) -> Unit {

    override fun invoke(category: Category?) {
        sheet.fragment.listener?.onCategoryEdited(response.data as Category?)
        sheet.fragment.dismiss()
    }
}
