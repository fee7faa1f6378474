package app.review.edit

import com.fentadex.woocommerceapp.ui.review.ReviewListActivity
import app.util.showErrorDialog

class ReviewListErrorDialog constructor(
    private val activity: ReviewListActivity,
) : () -> Unit {

    /**
     * Both buttons get a ReviewRefreshAction, so either choice leads to the same step.
     */
    override fun invoke(): Unit = activity.showErrorDialog(
            positive = ReviewRefreshAction(activity),
            negative = ReviewRefreshAction(activity)
    )
}
