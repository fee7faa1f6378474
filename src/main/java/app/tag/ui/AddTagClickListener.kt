/*
 * Forwards a click on whatever view it is set on to AddTagActivity.submitTag.
 */
package app.tag.ui

import android.view.View
import com.fentadex.woocommerceapp.ui.tag.AddTagActivity

class AddTagClickListener(
    private val activity: AddTagActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        AddTagActivity.submitTag(activity)
    }
}
