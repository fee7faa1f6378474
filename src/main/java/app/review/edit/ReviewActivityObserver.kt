/*
 * Handles the delete result in ReviewActivity. Once a result arrives the lifecycleHelper dialog is
 * dismissed, and handleResponse then chooses the branch.
 */
package app.review.edit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.review.ReviewActivity

class ReviewActivityObserver(
    private val activity: ReviewActivity
) : Observer<NetworkResponse<Review>> {

    override fun onChanged(response: NetworkResponse<Review>) {
        if (response.hasResult()) {
            activity.lifecycleHelper.dismiss()
        }

        activity.handleResponse(
            response,
            onSuccess = {
                activity.review?.run { deleted = true }

                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("ExtraReview", activity.review)
                )

                activity.finish()
            },
            onError = {
                activity.lifecycleHelper.showIn(activity)
            }
        )
    }
}
