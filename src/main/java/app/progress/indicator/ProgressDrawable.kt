package app.progress.indicator

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A ring-shaped progress indicator drawn on [hostView]. DETERMINATE draws an arc of [currentValue]
 * degrees; INDETERMINATE runs an animator whose listeners ([ProgressUpdateListener], [RepeatListener])
 * grow the arc on one cycle, shrink it on the next ([alternateCycle]) and turn [startAngle] on.
 */
internal class ProgressDrawable(
        val hostView: View,
        val strokeWidth: Float,
        color: Int,
        val mode: ProgressMode = ProgressMode.INDETERMINATE
) : Drawable() {
    /** The arc's sweep in degrees, 0 to 360. */
    var currentValue = 0f
    var startAngle = 0f
    var alternateCycle = false
    var redrawEnabled = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ProgressDrawable.strokeWidth
        this.color = color
    }
    private val arcBounds = IndicatorBoundsCalculator(this)
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(ProgressUpdateListener(this@ProgressDrawable, interpolator))
        addListener(RepeatListener(this@ProgressDrawable, interpolator))
    }

    fun start() {
        if (mode == ProgressMode.INDETERMINATE) animator.start()
    }

    fun stop() = animator.cancel()

    override fun draw(canvas: Canvas) {
        if (alternateCycle) {
            canvas.drawArc(arcBounds(), startAngle + currentValue, 360f - currentValue, false, paint)
        } else {
            canvas.drawArc(arcBounds(), startAngle, currentValue, false, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
