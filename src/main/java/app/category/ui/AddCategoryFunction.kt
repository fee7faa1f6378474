/*
 * Acts as a snackbar callback that submits the add form through CategoryAddActivity.submit and
 * then shows the snackbar it was given.
 */
package app.category.ui

import com.google.android.material.snackbar.Snackbar as SnackbarBuilder

import com.fentadex.woocommerceapp.ui.category.CategoryAddActivity

class AddCategoryFunction(private val activity: CategoryAddActivity) : Function1<SnackbarBuilder, Unit> {
    override fun invoke(it: SnackbarBuilder) {
        // Submit runs first, so the snackbar is shown only after submit returns.
        CategoryAddActivity.submit(activity)
        it.show()
    }
}
