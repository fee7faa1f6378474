/*
 * Callback that opens the choice dialog from the list activity, passing empty lambdas for options
 * two and three, so those options run no action of their own here.
 */
package app.tag.ui

import app.util.showChoiceDialog

import com.fentadex.woocommerceapp.ui.tag.TagListActivity

/** Shows the choice dialog on [TagListActivity] */
class ShowTagsAction(@JvmField val activity: TagListActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.run {
            showChoiceDialog(
                option3Action = {},
                option2Action = {}
            )
        }
    }
}
