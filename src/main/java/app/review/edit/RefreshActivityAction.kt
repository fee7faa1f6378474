package app.review.edit

import com.fentadex.woocommerceapp.ui.review.ReviewActivity

/**
 * Callable action that refreshes the host's activity through ReviewActivity.initHelper.
 */
class RefreshActivityAction(
    private val host: ReviewActivity
) : () -> Unit {

    override fun invoke() {
        ReviewActivity.initHelper(host)
    }
}
