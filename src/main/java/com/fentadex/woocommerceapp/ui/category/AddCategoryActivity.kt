/*
 * Runs a form screen where the user types a name, slug and description for a new category and
 * sends it to the shared CategoryViewModel. A button click goes to submitCategory, which builds a
 * Category and calls the view model's addCategory. The view model's addCategoryState is watched by
 * AddCategoryObserver. The companion helpers take the activity as an argument, so outside code can
 * submit the form, open a confirm dialog, or return a created category to the caller.
 */
package com.fentadex.woocommerceapp.ui.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.category.ui.addCategory
import app.util.showWarningDialog
import app.base.ui.BaseActivity
import app.category.ui.AddCategoryObserver
import app.category.ui.CategoryViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.android.synthetic.main.activity_add_category.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCategoryActivity : BaseActivity(R.layout.activity_add_category) {
    private val viewModel: CategoryViewModel by viewModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupToolbar("Add Category", toolbar)
        // The listener passes this screen to the static helper, which reads the fields at click
        // time rather than at setup.
        btnAdd.setOnClickListener { submitCategory(this) }
        // The observer is tied to this activity's lifecycle, so it stops getting updates once the
        // screen is destroyed.
        viewModel.addCategoryState.observe(this, AddCategoryObserver(this))
    }

    /** The view [id], for the button actions. */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {

        @JvmStatic
        fun submitCategory(activity: AddCategoryActivity) {
            // The id is left null, and each text field is read as typed, so an empty field becomes
            // an empty string rather than null.
            val category = Category(
                id = null,
                name = activity.etName.text.toString(),
                slug = activity.etSlug.text.toString(),
                description = activity.etDescription.text.toString()
            )
            activity.viewModel.addCategory(category)
        }

        // Confirming submits the form, while cancelling or dismissing the dialog closes the screen
        // without sending anything.
        fun showConfirmDialog(activity: AddCategoryActivity) {
            activity.showWarningDialog(
                onConfirm = { submitCategory(activity) },
                onCancel = { activity.finish() },
                onDismiss = { activity.finish() }
            )
        }

        // Hands the created category back to the caller and closes the screen.
        fun returnResult(activity: AddCategoryActivity, category: Category) {
            val data = Intent()
            // This is the same key CategoryActivity reads its category from.
            data.putExtra("ExtraCategory", category)
            // The result is set before finish() so that the calling screen receives it.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()

        }
    }

}
