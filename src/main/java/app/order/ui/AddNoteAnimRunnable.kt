package app.order.ui

import android.animation.ValueAnimator
import android.graphics.Point
import android.widget.FrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import app.di.ViewIds
import d1.i.a.c.d0.g
import kotlin.jvm.internal.Ref

/**
 * Writes the add-note button's point into the shared pointRef, then starts the blink only when its
 * y is below screenThreshold.
 */
internal class AddNoteAnimRunnable(
    private val activity: OrderActivity,
    private val pointRef: Ref.ObjectRef<Point>,
    private val screenThreshold: Int,
    private val blinkAnimation: ValueAnimator
) : Runnable {
    override fun run() {
        pointRef.element = g.V1(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
        if (pointRef.element.y < screenThreshold) {
            blinkAnimation.start()
            g.a3(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
        }
    }
}
