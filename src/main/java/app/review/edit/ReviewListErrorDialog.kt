/*
 * Shows a confirm dialog on the review list screen whose confirm and cancel listeners are both
 * ReviewRefreshAction, told apart by the codes 0 and 1.
 */
package app.review.edit

import com.fentadex.woocommerceapp.ui.review.ReviewListActivity
import app.util.showConfirmDialog as showErrorDialog
import unnamed.ReviewRefreshAction

class ReviewListErrorDialog constructor(
    @JvmField val activity: ReviewListActivity,
) : () -> Unit {

    override fun invoke(): Unit = activity.showErrorDialog(
            confirmListener = ReviewRefreshAction(0, this) as () -> Unit,
            cancelListener = ReviewRefreshAction(1, this) as () -> Unit
    )
}
