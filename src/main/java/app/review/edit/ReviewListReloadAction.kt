package app.review.edit

import com.fentadex.woocommerceapp.ui.review.ReviewListActivity

class ReviewListReloadAction(
    private val observer: ReviewListObserver<*>,
) : () -> Unit {

    /**
     * Retry goes through the activity's shared entry point, so snackbar retries and this action
     * behave alike.
     */
    override fun invoke(): Unit = ReviewListActivity.retryFromSnackbar(observer.activity)
}
