/*
 * Records the tapped position as lastRequestCode and opens an ImageSelectMenuSheet whose choice 0
 * selects and choice 1 removes that image in the adapter.
 */
package app.product.edit.sheet

import app.product.category.ImageSelectMenuSheet
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity

class PictureIndexHandler(private val activity: EditPictureActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.lastRequestCode = position
        ImageSelectMenuSheet({
            when (it) {
                0 -> {
                    // Reads lastRequestCode when the choice arrives, not the captured position.
                    activity.imageAdapter?.selectItem(activity.lastRequestCode)
                }
                1 -> activity.imageAdapter?.removeItem(activity.lastRequestCode)
            }
        }).showFromActivity(activity)
    }

}
