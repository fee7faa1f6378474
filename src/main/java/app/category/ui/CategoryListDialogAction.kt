/*
 * Shows a dialog on the category list whose positive action reloads through
 * CategoryListActivity.retryLoad and whose negative action finishes the activity.
 */
package app.category.ui

import app.util.ViewUtils
import app.util.showDialog

import com.fentadex.woocommerceapp.ui.category.CategoryListActivity

class CategoryListDialogAction(@JvmField val activity: CategoryListActivity) : Function0<Unit> {
    override fun invoke() {
        // isCancelable is false, so the user has to choose between retrying and leaving.
        ViewUtils.showDialog(
            activity = activity,
            isEventLog = false,
            isCancelable = false,
            message = null,
            positiveAction = { CategoryListActivity.retryLoad(activity) },
            negativeAction = { activity.finish() }
        )
    }
}
