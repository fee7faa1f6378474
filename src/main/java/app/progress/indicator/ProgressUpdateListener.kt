/*
 * Copies each animated float into the drawable's current value, invalidating the host view
 * whenever redrawing is enabled.
 */
package app.progress.indicator

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

internal class ProgressUpdateListener(
        val indicator: ProgressDrawable,
        interpolator: TimeInterpolator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.currentValue = animation.animatedValue as Float
        // Values under 5 turn redraws back on after RepeatListener switches them off on each
        // repeat.
        if (indicator.currentValue < 5) {
            indicator.redrawEnabled = true
        }

        if (indicator.redrawEnabled) {
            //重绘视图
            indicator.hostView.invalidate()
        }
    }
}
