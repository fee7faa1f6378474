/*
 * Given an image position, opens an ImageAddMenuSheet; on any choice the position becomes
 * lastRequestCode, and choices 0 and 1 each start a permission check with an EditPictureLambda
 * built from that choice.
 */
package app.product.edit.sheet

import app.product.category.ImageAddMenuSheet
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity
import unnamed.EditPictureLambda

class PictureDialogLauncher(@JvmField val activity: EditPictureActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        ImageAddMenuSheet({
            activity.lastRequestCode = position
            when (it) {
                0 ->
                    activity.checkPermissions(EditPictureLambda(0, PictureChoiceHandler(this)))
                1 ->
                    activity.checkPermissions(EditPictureLambda(1, PictureChoiceHandler(this)))
            }
        }).showFromActivity(activity)
    }
}
