/*
 * Runs the same threshold check as AddNoteAnimRunnable, but on every scroll change of the view
 * tree. It writes the button's screen position into the shared ObjectRef before comparing.
 */
package app.order.ui

import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import app.di.ViewIds
import app.util.ViewUtils
import kotlin.jvm.internal.Ref

internal class AddNoteScrollListener(
    private val activity: OrderActivity,
    private val pointRef: Ref.ObjectRef<Point>,
    private val screenThreshold: Int,
    private val blinkAnimation: ValueAnimator
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val button = activity.findViewById<FrameLayout>(ViewIds.btnAddNote)
        // The check runs only while the button is INVISIBLE, so scrolls after it has left that
        // state skip the position lookup entirely.
        if (button.visibility == View.INVISIBLE) {
            pointRef.element = ViewUtils.locationOnScreen(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
            if (pointRef.element.y < screenThreshold) {
                // A single scroll gesture fires this callback many times, and the isRunning guard
                // keeps each of those calls from restarting a blink that is already playing.
                if (!blinkAnimation.isRunning) {
                    blinkAnimation.start()
                    ViewUtils.show(activity.findViewById<FrameLayout>(ViewIds.btnAddNote))
                }
            }
        }
    }
}
