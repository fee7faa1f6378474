/*
 * Adapts a no-argument action to the swipe listener so that it fires when a layout starts to open.
 * The layout argument is not passed on, so the action cannot tell which layout moved.
 */
package app.di.ui

import com.daimajia.swipe.SwipeLayout

/**
 * Only onStartOpen runs the action; every other swipe callback does nothing.
 */
class SwipeCallback(private val action: () -> kotlin.Unit) : SwipeLayout.SwipeListener {
    override fun onStartOpen(layout: SwipeLayout?) {
        action()
    }
    override fun onHandRelease(layout: SwipeLayout?, xVel: Float, yVel: Float) {}
    override fun onOpen(layout: SwipeLayout?) {}
    override fun onStartClose(layout: SwipeLayout?) {}
    override fun onClose(layout: SwipeLayout?) {}
    override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
}
