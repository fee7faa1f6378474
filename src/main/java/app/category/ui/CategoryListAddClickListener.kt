/*
 * On a click on the list's add button, starts AddCategoryActivity with request code 1234. The
 * launch is wrapped in categoryService's runIfPremium, so it happens only if that call runs the
 * block.
 */
package app.category.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.ui.category.AddCategoryActivity
import com.fentadex.woocommerceapp.ui.category.CategoryListActivity

class CategoryListAddClickListener(private val activity: CategoryListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.categoryService.value.runIfPremium(activity) {
            activity.startActivityForResult(
                Intent(activity, AddCategoryActivity::class.java),
                1234,
                null
            )
        }
    }
}
