package app.review.edit

import com.fentadex.woocommerceapp.ui.review.ReviewActivity

/**
 * Callable action that refreshes the host's activity through ReviewActivity.refresh.
 */
class RefreshActivityAction(
    private val host: ReviewActivityPart
) : () -> Unit {

    override fun invoke() {
        ReviewActivity.refresh(host.activity)
    }
}
