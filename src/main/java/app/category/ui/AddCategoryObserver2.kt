/*
 * Observes the add-category result and passes it to ViewUtils.handleResponse. On success it shows
 * a toast, opens CategoryListActivity and finishes the add screen. No error or network-off
 * callbacks are passed.
 */
package app.category.ui

import android.content.Intent
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import app.util.handleResponse
import app.util.showToast
import com.fentadex.woocommerceapp.ui.category.CategoryAddActivity
import com.fentadex.woocommerceapp.ui.category.CategoryListActivity

class AddCategoryObserver2<T>(
    private val activity: CategoryAddActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        // This cast is unchecked, so any emitted value that is not a NetworkResponse throws
        // ClassCastException here.
        val response = value as NetworkResponse<*>
        response.hasResult()

        ViewUtils.handleResponse(
            activity = activity,
            response = response,
            handleResultWhenDataIsNull = true,
            successFunc = {
                ViewUtils.showToast(activity, "Category added successfully")

                val context = activity
                context.startActivity(
                    Intent(context, CategoryListActivity::class.java),
                    null
                )

                activity.finish()
            },
            errorFunc = null,
            networkOffButton = null
        )
    }
}
