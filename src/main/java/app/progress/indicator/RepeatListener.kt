/*
 * On each repeat of the animation, flips the drawable's alternate-cycle flag, advances the start
 * angle on every other repeat, and suspends redrawing.
 */
package app.progress.indicator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator

internal class RepeatListener(
        val indicator: ProgressDrawable,
        interpolator: TimeInterpolator
) : AnimatorListenerAdapter() {

    //每当当前动画重复一次时调用此方法。
    override fun onAnimationRepeat(animation: Animator) {
        indicator.alternateCycle = !indicator.alternateCycle

        //每隔一次重复，起始角度旋转100度
        if (indicator.alternateCycle) {
            // The angle wraps at 360, so a start angle of 300 becomes 40.
            indicator.startAngle = (indicator.startAngle + 100f) % 360
        }

        indicator.redrawEnabled = false
    }
}
