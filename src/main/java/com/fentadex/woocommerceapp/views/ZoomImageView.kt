/*
 * Zooms the whole view by pinching: touches feed a ScaleGestureDetector, whose factor scales a
 * zoom kept between 1 and 5 and applied as scaleX and scaleY.
 */
package com.fentadex.woocommerceapp.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image that pinching zooms, between its own size and five times that. */
class ZoomImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var zoom = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: at 4, a factor of 1.5 gives 6, which is clamped to 5.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 5f)
            scaleX = zoom
            scaleY = zoom
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentEvent = MotionEvent.obtain(event)
        // matrix is the view's own transform, so the touch is mapped into parent coordinates and
        // finger spans stay true whatever the current scale.
        parentEvent.transform(matrix)
        detector.onTouchEvent(parentEvent)
        parentEvent.recycle()
        // Every touch is consumed, so the parent never receives it.
        return true
    }
}
