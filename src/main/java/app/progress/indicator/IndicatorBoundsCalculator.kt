/*
 * Insets the drawable's bounds on every side by half the stroke width plus half a pixel, so a
 * stroke centered on that rectangle stays inside.
 */
package app.progress.indicator

import android.graphics.RectF

internal class IndicatorBoundsCalculator(
        val indicator: ProgressDrawable
) : () -> RectF {
    override fun invoke() = RectF().apply {
        left = indicator.bounds.left + indicator.strokeWidth / 2f + .5f
        right = indicator.bounds.right - indicator.strokeWidth / 2f - .5f
        top = indicator.bounds.top + indicator.strokeWidth / 2f + .5f
        bottom = indicator.bounds.bottom - indicator.strokeWidth / 2f - .5f
    }
}
