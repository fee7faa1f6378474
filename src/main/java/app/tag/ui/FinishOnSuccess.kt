/*
 * Success callback for TagActivityObserver that ignores the tag, sets RESULT_OK and finishes the
 * activity, so the caller receives success in onActivityResult.
 */
package app.tag.ui

import android.app.Activity
import com.fentadex.woocommerceapp.model.tags.Tag

class FinishOnSuccess(
    private val handler: TagActivityObserver
) : (Tag?) -> Unit {
    override fun invoke(tag: Tag?) {
        handler.activity.apply {
            // A successful response finishes
            // the activity
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
