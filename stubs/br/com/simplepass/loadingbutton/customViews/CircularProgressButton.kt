// Stand-in for loading-button-android's CircularProgressButton (br.com.simplepass), because no registry
// serves it; only the members the app calls. While loading it is disabled, hides its text and draws a
// turning arc; revert gives back the text and enabled state.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class CircularProgressButton : AppCompatButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var loading = false
    private var savedText: CharSequence? = null
    private var savedEnabled = true
    private var angle = 0f
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    @JvmOverloads
    fun startAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (!loading) {
            loading = true
            savedText = text
            savedEnabled = isEnabled
            text = ""
            isEnabled = false
            invalidate()
        }
        // The listener runs at once here, and again when the button is already loading, while the
        // library's button first morphs into a circle.
        onAnimationEndListener()
    }

    @JvmOverloads
    fun revertAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (loading) {
            loading = false
            text = savedText
            isEnabled = savedEnabled
            invalidate()
        }
        onAnimationEndListener()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!loading) return
        val r = minOf(width, height) / 4f
        arcPaint.color = currentTextColor
        canvas.drawArc(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r, angle, 270f, false, arcPaint)
        angle = (angle + 10f) % 360f
        postInvalidateOnAnimation()
    }
}
