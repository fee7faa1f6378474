package app.di.ui

import com.daimajia.swipe.SwipeLayout

/**
 * Only callback a runs the action; every other swipe callback does nothing.
 */
class SwipeCallback(private val action: () -> kotlin.Unit) : SwipeLayout.k {
    override fun a(layout: SwipeLayout?) {
        action()
    }
    override fun b(layout: SwipeLayout?, xVel: Float, yVel: Float) {}
    override fun c(layout: SwipeLayout?) {}
    override fun d(layout: SwipeLayout?) {}
    override fun e(layout: SwipeLayout?) {}
    override fun f(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
}
