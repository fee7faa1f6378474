/*
 * Click handler for a list row: tapping anywhere on the row flips the row's cbEnabled checkbox to
 * its opposite state.
 */
package app.product.edit.tag

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.di.ViewIds

class ItemViewClickListener(val itemView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        itemView.findViewById<AppCompatCheckBox>(ViewIds.cbEnabled).apply {
            isChecked = !itemView.findViewById<AppCompatCheckBox>(ViewIds.cbEnabled).isChecked
        }
    }
}
