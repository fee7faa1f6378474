/*
 * Click handler that opens the description-update confirmation dialog for its sheet, ignoring the
 * clicked view.
 */
package app.category.ui

import android.view.View

class CategoryDescriptionClickListener(
    private val sheet: CategoryDescriptionSheet
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CategoryDescriptionSheet.confirmDescriptionUpdate(sheet)
    }
}
