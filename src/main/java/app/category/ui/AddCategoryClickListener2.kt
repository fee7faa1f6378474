/*
 * Forwards each click to CategoryAddActivity.submit with the held activity, whatever view was
 * clicked.
 */
package app.category.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.category.CategoryAddActivity

class AddCategoryClickListener2(
    private val activity: CategoryAddActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        CategoryAddActivity.submit(activity)
    }
}
