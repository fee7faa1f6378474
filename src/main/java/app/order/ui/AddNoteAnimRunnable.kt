/*
 * Reveals the add-note button in a single check, run as a Runnable, once the button sits above a
 * screen threshold. It stores the measured position in an ObjectRef shared with
 * AddNoteScrollListener.
 */
package app.order.ui

import android.animation.ValueAnimator
import android.graphics.Point
import android.widget.FrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import app.di.ViewIds
import app.util.ViewUtils
import kotlin.jvm.internal.Ref

internal class AddNoteAnimRunnable(
    private val activity: OrderActivity,
    private val pointRef: Ref.ObjectRef<Point>,
    private val screenThreshold: Int,
    private val blinkAnimation: ValueAnimator
) : Runnable {
    override fun run() {
        pointRef.element = ViewUtils.locationOnScreen(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
        // A smaller y means higher on screen. With a threshold of 1500, y 1200 starts the blink
        // and shows the button, while y 1600 leaves everything unchanged.
        if (pointRef.element.y < screenThreshold) {
            blinkAnimation.start()
            ViewUtils.show(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
        }
    }
}
