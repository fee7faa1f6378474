/*
 * Run after a layout pass, it copies the measured surface frame height onto the bottom frame and
 * gives the edit and delete containers one square side derived from that height.
 */
package app.ui.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.di.ViewIds
import app.util.ViewUtils

// Sizes the bottom edit/delete containers after a measured pass so both buttons are square.
class BottomLayoutSizer(private val view: View) : Runnable {
    override fun run() {
        val surfaceHeight = view.findViewById<FrameLayout>(ViewIds.layoutSurface).measuredHeight

        // surfaceHeight to FrameLayout
        view.findViewById<FrameLayout>(ViewIds.layoutBottom)
            .layoutParams.height = surfaceHeight

        // The side is the surface height less 20 dp, so a 100 px surface at 2x density gives 100 −
        // 40 = 60 px.
        val size = surfaceHeight - ViewUtils.dpToPx(10 + 10, view.context)
        view.findViewById<LinearLayout>(ViewIds.layoutEdit).layoutParams = LinearLayout.LayoutParams(size, size)
            .apply { marginEnd = ViewUtils.dpToPx(8 + 10, view.context) }
        view.findViewById<LinearLayout>(ViewIds.layoutDelete).layoutParams = LinearLayout.LayoutParams(size, size)
    }
}
