package app.report.dashboard

import android.animation.ValueAnimator

/**
 * Starts the animator at most once. isMonthlyNudgeShown is set right after start, so later calls are
 * skipped.
 */
class ChartAnimationStarter(val fragment: SalesReportFragment, val animator : ValueAnimator) : () -> Unit {
    override fun invoke() {
        if (!animator.isRunning && !fragment.isMonthlyNudgeShown) {
            fragment.apply {
                animator.start()
                isMonthlyNudgeShown = true
            }
        }
    }

}
