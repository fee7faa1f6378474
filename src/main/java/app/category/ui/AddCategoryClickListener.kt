/*
 * Click handler that ignores the tapped view and asks AddCategoryActivity to show its confirm
 * dialog for the bound activity.
 */
package app.category.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.category.AddCategoryActivity

class AddCategoryClickListener(
    private val activity: AddCategoryActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AddCategoryActivity.showConfirmDialog(activity)
    }
}
