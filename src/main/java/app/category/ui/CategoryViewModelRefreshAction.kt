package app.category.ui

import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.ui.category.CategoryActivity
import app.util.ViewUtils

class CategoryViewModelRefreshAction(
    private val activity: CategoryActivity
) : (DeleteItemDialog) -> Unit {

    override fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()
        val viewModel = activity.viewModel
        val categoryId = activity.categoryId
        // The dialog animation starts first, then the delete task for the activity's current
        // categoryId is handed to launchInScope.
        viewModel.deleteCategory(categoryId)
    }
}
