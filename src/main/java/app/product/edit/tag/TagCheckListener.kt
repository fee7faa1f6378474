/*
 * Writes a checkbox's new checked state into the bound IdPair's isSelected flag.
 */
package app.product.edit.tag

import android.widget.CompoundButton

class TagCheckListener(val tag: IdPair) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        tag.isSelected = isChecked
    }
}
