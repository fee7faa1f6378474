/*
 * Retry callback that calls TagActivity.sendRequest again with the observer's activity.
 */
package app.tag.ui

import com.fentadex.woocommerceapp.ui.tag.TagActivity

class ActivityRetryAction(private val observer: TagRequestObserver) :
    Function0<Unit> {
    override fun invoke() {
        TagActivity.sendRequest(observer.activity)
    }
}
