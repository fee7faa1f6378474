/*
 * Click listener that calls EditDescriptionActivity.showChooser with the activity it was built
 * with and ignores the clicked view.
 */
package app.product.edit.sheet

import android.view.View
import com.fentadex.woocommerceapp.ui.product.edit.EditDescriptionActivity

class DescriptionSaveClickListener(private val activity: EditDescriptionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EditDescriptionActivity.showChooser(activity)
    }

}
