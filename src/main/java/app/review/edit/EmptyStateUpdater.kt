/*
 * Shows the review list's not-found layout whenever the list request fails, ignoring the error's
 * details and leaving other views untouched.
 */
package app.review.edit

import android.widget.LinearLayout
import api.response.NetworkError
import app.di.ViewIds
import app.util.show

class EmptyStateUpdater(
    private val observer: ReviewListObserver<*>,
) : (NetworkError) -> Unit {

    override fun invoke(
        e: NetworkError,
    ): Unit = with(observer.activity) {
        findViewById<LinearLayout>(ViewIds.ll_data_not_found_review_list).show()
    }
}
