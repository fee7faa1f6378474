/*
 * Opens CategoryActivity for one list row, passing its category under the extra key
 * "ExtraCategory" with request code 1091, which any result handling in the list activity has to
 * match.
 */
package app.category.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.ui.category.CategoryActivity

class CategoryClickListener(
    private val host: CategoryListAdapter,
    private val category: Category?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The adapter's activity supplies the context, so the adapter must hold an activity by the
        // time a row is clicked.
        val context = host.activity
        val categoryIntent = Intent(context, CategoryActivity::class.java)
        categoryIntent.putExtra("ExtraCategory", category)
        context.startActivityForResult(
            categoryIntent,
            1091, null
        )
    }
}
