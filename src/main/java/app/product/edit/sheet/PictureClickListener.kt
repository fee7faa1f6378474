/*
 * Click listener that, for any clicked view, calls EditPictureActivity.showChooser with the held
 * activity.
 */
package app.product.edit.sheet

import android.view.View
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity

class PictureClickListener(private val activity: EditPictureActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        EditPictureActivity.showChooser(activity)
    }

}
