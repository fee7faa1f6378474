/*
 * Runs an add-category form screen. A button click goes to CategoryAddClickListener, and the view
 * model's addCategoryState is watched by CategoryAddObserver. The companion's submit passes
 * straight to validateAndSubmit, which reads the three text fields and then checks the network.
 * When no connection is available, a snackbar shows an error message and a retry button that runs
 * CategoryAddRetryAction for this activity.
 */
package com.fentadex.woocommerceapp.ui.category

import android.os.Bundle
import app.util.isNetworkAvailable
import app.util.retrySnackbar as showSnackBar
import app.base.ui.BaseActivity
import app.category.ui.AddCategoryClickListener2 as CategoryAddClickListener
import app.category.ui.AddCategoryObserver2 as CategoryAddObserver
import app.category.ui.AddCategoryFunction as CategoryAddRetryAction
import app.category.ui.CategoryViewModel
import com.fentadex.woocommerceapp.R
import kotlinx.android.synthetic.main.activity_category_add.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryAddActivity : BaseActivity(R.layout.activity_category_add) {

    private val viewModel: CategoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is bound to this activity's lifecycle, so state changes reach it only while
        // the screen is alive.
        viewModel.addCategoryState.observe(this, CategoryAddObserver(this))

        setupToolbar("Add", ab_add_category)
        btn_add_category.setOnClickListener(CategoryAddClickListener(this))
    }

    companion object {

        /** Reads and sends the form (its buttons' name for [validateAndSubmit]). */
        fun submit(activity: CategoryAddActivity) = validateAndSubmit(activity)

        // Reads the form fields; without a connection a snackbar offers a retry.
        fun validateAndSubmit(activity: CategoryAddActivity) {
            // The fields are read as raw text, so empty inputs become empty strings.
            val nameCategory = activity.edt_name_category.text.toString()
            val slugCategory = activity.edt_slug_category.text.toString()
            val descCategory = activity.edt_desc_category.text.toString()

            // The snackbar's retry button hands control to CategoryAddRetryAction, and the error
            // and button texts come from string resources.
            if (!activity.isNetworkAvailable()) {
                activity.showSnackBar(
                    activity.getString(R.string.error_internet_not_available),
                    activity.getString(R.string.btn_snackbar_retry),
                    CategoryAddRetryAction(activity)
                ).show()
            }
        }
    }

}
