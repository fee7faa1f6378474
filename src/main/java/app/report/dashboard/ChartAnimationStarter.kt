package app.report.dashboard

import android.animation.ValueAnimator

/**
 * Starts the animator at most once. isDataRequested is set right after start, so later calls are
 * skipped.
 */
class ChartAnimationStarter(val fragment: SalesReportFragment, val animator : ValueAnimator) : () -> Unit {
    override fun invoke() {
        if (!animator.isRunning && !fragment.isDataRequested) {
            fragment.apply {
                animator.start()
                isDataRequested = true
            }
        }
    }

}
