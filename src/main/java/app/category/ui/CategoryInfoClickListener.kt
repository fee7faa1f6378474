/*
 * Click handler opening the info-update confirmation dialog for its sheet.
 */
package app.category.ui

import android.view.View

class CategoryInfoClickListener(
    private val sheet: CategoryInfoSheet
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CategoryInfoSheet.confirmUpdate(sheet)
    }
}
