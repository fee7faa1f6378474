package app.report.dashboard

import android.animation.ValueAnimator

/**
 * Starts the animation at most once. Setting isYearlyNudgeShown also stops the scroll checks.
 */
class AnimationStarter(
    private val fragment: SalesReportFragment,
    private val animator: ValueAnimator
) : () -> Unit {

    override fun invoke() {
        with(animator) {
            if (!isRunning && !fragment.isYearlyNudgeShown) {
                start()
                fragment.isYearlyNudgeShown = true
            }
        }
    }
}
