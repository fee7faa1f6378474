/*
 * Runs with a DeleteItemDialog: plays its intro animation, sets RESULT_OK before any outcome is
 * known, then asks the view model to delete reviewId.
 */
package app.review.edit

import android.app.Activity
import app.base.ui.sheet.DeleteItemDialog
import com.fentadex.woocommerceapp.ui.review.ReviewActivity

class ReviewResultHandler(
    private val activity: ReviewActivity
) : (DeleteItemDialog) -> Unit {

    override fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()

        activity.setResult(Activity.RESULT_OK)

        with(activity.viewModel) {
            deleteReview(activity.reviewId)
        }
    }
}
