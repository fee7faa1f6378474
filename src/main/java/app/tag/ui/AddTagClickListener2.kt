/*
 * Click handler on the tag list screen that opens AddTagActivity for a result, but only inside the
 * lambda passed to the activity's limit checker, which decides whether the launch runs; request
 * code 541 is what the returned result carries back to onActivityResult.
 */
package app.tag.ui

import android.content.Intent
import android.view.View
import app.util.checkTagLimit
import com.fentadex.woocommerceapp.ui.tag.AddTagActivity
import com.fentadex.woocommerceapp.ui.tag.TagListActivity

class AddTagClickListener2(private val activity: TagListActivity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // Check tag limit
        activity.limitChecker.checkTagLimit(activity) {
            // Open add tag activity
            activity.startActivityForResult(
                Intent(activity, AddTagActivity::class.java),
                541,
                null
            )
        }

    }
}
