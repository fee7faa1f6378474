/*
 * Squares the edit and delete containers from the delete container's measured height, so it must
 * run after measurement, which VariationAdapter arranges with View.post; the edit container also
 * gets an 18 dp end margin.
 */
package app.ui.adapters

import android.view.View
import android.widget.LinearLayout
import app.di.ViewIds
import app.util.ViewUtils

class EditDeleteSizer(private val v: View) : Runnable {
    override fun run() {
        val size = v.findViewById<LinearLayout>(ViewIds.layoutDelete).measuredHeight
        v.findViewById<LinearLayout>(ViewIds.layoutEdit).layoutParams =
            LinearLayout.LayoutParams(size, size).apply { marginEnd = ViewUtils.dpToPx(8 + 10, v.context) }
        v.findViewById<LinearLayout>(ViewIds.layoutDelete).layoutParams = LinearLayout.LayoutParams(size, size)
    }
}
