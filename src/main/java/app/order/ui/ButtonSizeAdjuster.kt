package app.order.ui

import android.view.View
import android.widget.LinearLayout
import app.di.ViewIds
import app.util.ViewUtils

/**
 * Runnable posted on an order row that sizes its action buttons once the
 * view has been measured.
 */
class ButtonSizeAdjuster(private val view: View) : Runnable {

    /**
     * Gives both action buttons a square size equal to the delete button's
     * measured height and sets the delete button's end margin.
     */
    override fun run() {
        // The delete button's measured height sizes both buttons, keeping them square and equal.
        // For example, a height of 120 px gives 120×120 buttons.
        val height =
            view.findViewById<LinearLayout>(ViewIds.layoutDelete).measuredHeight

        // New LayoutParams replace any margins or weights set in the layout XML.
        view.findViewById<LinearLayout>(ViewIds.layoutDelete).layoutParams =
            LinearLayout.LayoutParams(
                height,
                height
            ).apply { marginEnd = ViewUtils.dpToPx(18, view.context) }

        view.findViewById<LinearLayout>(ViewIds.layoutComplete).layoutParams =
            LinearLayout.LayoutParams(
                height,
                height
            )
    }
}
