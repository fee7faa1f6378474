/*
 * Positive-dialog callback on TagActivity: plays the dialog's intro animation, starts deletion of
 * the activity's tag through the view model, then sets RESULT_OK without finishing the activity.
 */
package app.tag.ui

import android.app.Activity
import app.base.ui.sheet.DeleteItemDialog as PositiveDialog
import com.fentadex.woocommerceapp.ui.tag.TagActivity

class SaveTagHandler(private val activity: TagActivity) :
    (PositiveDialog) -> Unit {
    override fun invoke(it: PositiveDialog) {
        it.playIntroAnimation()
        // Launch coroutine to delete the tag
        activity.viewModel.deleteTag(activity.tagId)
        // Set intent result
        activity.setResult(Activity.RESULT_OK)
    }
}
